package startup;

/**
 * One shared instance for the whole process, created on the first call from Splash.
 */
public final class StartupManager {

    private static StartupManager instance;

    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }
}
