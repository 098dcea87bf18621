/*
 * Forwards every progress change of the icon spacing slider to IconSpaceController without
 * checking fromUser, so changes made in code also save the spacing and send a service command.
 * Touch start and stop are ignored.
 */
package iconsettings;

import android.widget.SeekBar;

public final class IconSpaceChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final IconSpaceController controller;

    public IconSpaceChangeListener(IconSpaceController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.controller.onSpaceChanged(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
