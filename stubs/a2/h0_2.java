// Stand-in for Google Play Billing's product details query timeout (the library is not served).
package a2;

import java.util.ArrayList;

public final class h0_2 implements Runnable {

    private final d client;
    private final h_2 listener;

    public h0_2(d client, h_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new com.android.billingclient.api.BillingResult(-3), new ArrayList());
    }
}
