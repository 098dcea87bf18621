// Stand-in for Google Play Billing's acknowledge task (the library is not served).
package a2;

import java.util.concurrent.Callable;

public final class n implements Callable<Void> {

    private final d client;
    private final a_2 params;
    private final b_2 listener;

    public n(d client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // The stand-in store holds no purchase to acknowledge, so the call gets the client's result.
        client.b().post(() -> listener.a(client.d()));
        return null;
    }
}
