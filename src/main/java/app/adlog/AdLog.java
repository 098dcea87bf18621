package app.adlog;

import android.util.Log;

public final class AdLog {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
