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
        // No service answers, so no purchases come back.
        client.b().post(() -> listener.a(client.d(), new ArrayList<>()));
        return null;
    }
}
