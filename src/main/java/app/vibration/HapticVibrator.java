/*
 * Gives the navigation buttons a 30 ms one-shot buzz through the system Vibrator.
 */
package app.vibration;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short tap on the system vibrator, skipped on devices without one.
 */
public final class HapticVibrator implements ButtonVibrator {

    public final Vibrator vibrator;

    public HapticVibrator(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public final void vibrate() {
        // The early return covers both a missing vibrator service and hardware without a motor, so
        // those devices skip the buzz.
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // API 26 and up take a VibrationEffect at default amplitude. Older releases use the
        // millisecond overload with the same 30 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(30);
        }
    }

}
