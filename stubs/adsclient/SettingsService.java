// Stand-in for the Google Mobile Ads settings service; it holds no mediation adapters, so initialising completes at once.
package adsclient;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import adsflags.AdapterCreator;

public final class SettingsService {
    public InitStatusCallback initializationCallback;
    public AdapterCreator adapterCreator;
    public final Map<String, Boolean> adapters = new HashMap<>();

    public void setInitializationCallback(InitStatusCallback callback) throws RemoteException {
        this.initializationCallback = callback;
    }

    public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        this.adapterCreator = creator;
    }

    public Map<String, Boolean> adapterStatus() {
        return new HashMap<>(adapters);
    }

    public void initialize() {
        if (initializationCallback != null) {
            initializationCallback.onInitializationCompleted();
        }
    }
}
