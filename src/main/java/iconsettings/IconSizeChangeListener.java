/*
 * Forwards every progress change of the icon size slider to IconSizeController, changes made in
 * code included, since fromUser is not checked. Each step of a drag saves a size and sends a
 * service command. Touch start and stop do nothing.
 */
package iconsettings;

import android.widget.SeekBar;

public final class IconSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final IconSizeController controller;

    public IconSizeChangeListener(IconSizeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.controller.onSizeChanged(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
