// Stand-in for Google Play Billing's telemetry logger: it writes the events to the log (the library is not served).
package a2;

import android.util.Log;

public final class t_2 {

    public void a(String failure) {
        Log.d("BillingLogger", failure);
    }

    public void b(String success) {
        Log.d("BillingLogger", success);
    }
}
