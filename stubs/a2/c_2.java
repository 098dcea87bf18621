// Stand-in for Google Play Billing's BillingClient and its Builder (the library is not served).
package a2;

import android.content.Context;

public abstract class c_2 {

    public static final class a_2 {
        /** Pending purchases of one-time products are supported. */
        public Boolean a;
        public final Context b;
        public j_2 c;

        public a_2(Context context) {
            this.b = context;
            this.a = Boolean.TRUE;
        }
    }
}
