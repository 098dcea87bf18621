// Stand-in for the Google Mobile Ads client logger.
package adslog;

import android.os.RemoteException;
import android.util.Log;

public final class AdsLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void logRemoteException(RemoteException error) {
        Log.w("Ads", "#007 Could not call remote method.", error);
    }
}
