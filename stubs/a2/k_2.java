// Stand-in for Google Play Billing's QueryProductDetailsParams (the library is not served).
package a2;

import java.util.List;

public final class k_2 {

    public final List a;

    public k_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        /** The products to query. */
        public List a;
    }

    /** One product: its id and type. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(b_2.a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
