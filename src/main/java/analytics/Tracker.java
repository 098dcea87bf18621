package analytics;

/**
 * Shared analytics tracker, looked up by the screens that report events.
 */
public final class Tracker {

    public static Tracker instance;

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }
}
