// Stand-in for the Google Mobile Ads check that ad calls are made on the main thread.
package guard;

import android.os.Looper;

public final class ThreadGuard {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
