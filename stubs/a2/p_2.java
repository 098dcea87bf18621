// Stand-in for Google Play Billing's purchases query task (the library is not served).
package a2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class p_2 implements Callable<Void> {

    private final d client;
    private final String productType;
    private final i_2 listener;

    public p_2(d client, String productType, i_2 listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // The stand-in store sells nothing, so the query succeeds with no purchases.
        client.b().post(() -> listener.a(com.android.billingclient.api.b_2.i, new ArrayList<>()));
        return null;
    }
}
