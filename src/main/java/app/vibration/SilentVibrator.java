package app.vibration;

/**
 * Haptics off: vibrate() does nothing.
 */
public final class SilentVibrator implements ButtonVibrator {

    @Override
    public final void vibrate() {
    }

}
