// Stand-in for the Google Mobile Ads completion listener that marks the SDK initialised and calls the queued listeners.
package adsclient;

import java.util.ArrayList;

import adsinit.AdsInitListener;

public final class InitStatusCallback {
    public final AdsSettingsManager manager;

    public InitStatusCallback(AdsSettingsManager manager) {
        this.manager = manager;
    }

    public void onInitializationCompleted() {
        ArrayList<AdsInitListener> listeners;
        synchronized (manager.listenerLock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
            listeners = new ArrayList<>(manager.pendingListeners);
            manager.pendingListeners.clear();
        }
        for (AdsInitListener listener : listeners) {
            listener.onInitialized();
        }
    }
}
