// Stand-in for Google Play Billing's purchases query timeout (the library is not served).
package a2;

import java.util.ArrayList;

public final class f0_2 implements Runnable {

    private final d client;
    private final i_2 listener;

    public f0_2(d client, i_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new com.android.billingclient.api.BillingResult(-3), new ArrayList<>());
    }
}
