// Stand-in for the Google Mobile Ads debug logger.
package support;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
