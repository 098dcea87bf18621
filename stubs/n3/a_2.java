// Stand-in for Google Play Billing's telemetry event builder (the library is not served).
package n3;

import com.android.billingclient.api.BillingResult;

public final class a_2 {

    private a_2() {
    }

    /** A failed call: the reason, the operation and the response it gave. */
    public static String g(int reason, int operation, BillingResult result) {
        return "failure reason=" + reason + " operation=" + operation + " response=" + result.a;
    }

    /** A successful call of the operation. */
    public static String h(int operation) {
        return "success operation=" + operation;
    }
}
