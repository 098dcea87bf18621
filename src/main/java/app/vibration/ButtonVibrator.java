package app.vibration;

/**
 * What the navigation buttons call after their action: HapticVibrator when VIBRATE_ACTIVATED is
 * on, SilentVibrator otherwise.
 */
public interface ButtonVibrator {

    void vibrate();

}
