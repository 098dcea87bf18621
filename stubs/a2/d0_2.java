// Stand-in for Google Play Billing's acknowledge timeout (the library is not served).
package a2;

public final class d0_2 implements Runnable {

    private final d client;
    private final int operation;
    private final b_2 listener;

    public d0_2(d client, int operation, b_2 listener) {
        this.client = client;
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new com.android.billingclient.api.BillingResult(-3));
    }
}
