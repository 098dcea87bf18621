// Stand-in for Google Play Billing's product details query task (the library is not served).
package a2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class g0_2 implements Callable<Void> {

    private final d client;
    private final k_2 params;
    private final h_2 listener;

    public g0_2(d client, k_2 params, h_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // No service answers, so the products come back with the client's result and no details.
        client.b().post(() -> listener.a(client.d(), new ArrayList()));
        return null;
    }
}
