/*
 * Holds one pending client result that any thread may replace.
 */
package ads.internal.client;

import adsclient.ClientResult;
import adsclient.ClientStub;

public final class ResultHolder extends ClientStub {
    public final Object lock = new Object();
    /**
     * Marked volatile so readers see the latest result without the lock; writes go through
     * setPendingResult.
     */
    public volatile ClientResult pendingResult;

    public final void setPendingResult(ClientResult result) {
        synchronized (this.lock) {
            this.pendingResult = result;
        }
    }
}
