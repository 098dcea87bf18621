// Stand-in for the Google Mobile Ads settings manager that runs the SDK initialisation once per process.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Map;

import adsinit.AdsInitListener;

public final class AdsSettingsManager {
    private static AdsSettingsManager instance;

    public final Object listenerLock = new Object();
    public final Object initLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final ArrayList<AdsInitListener> pendingListeners = new ArrayList<>();
    public SettingsService settingsService;

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingsManager();
        }
        return instance;
    }

    /** Binds the settings service; there is one, local, service per process. */
    public void connect(Context context) throws RemoteException {
        if (settingsService == null) {
            settingsService = new SettingsService();
        }
    }

    /** Readiness of each mediation adapter, by adapter class name. */
    public Map<String, Boolean> getInitializationStatus() {
        return settingsService.adapterStatus();
    }

    public void initialize(Context context) {
        settingsService.initialize();
    }
}
