package app.ads;

/**
 * Shared manager of the app-open ad, looked up when the app goes to the background.
 */
public final class AppOpenAdManager {

    public static AppOpenAdManager instance;

    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }
}
