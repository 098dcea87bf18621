// Stand-in for the Play services check that a call is made on the main thread.
package adscheck;

import android.os.Looper;

public final class ThreadChecks {
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
