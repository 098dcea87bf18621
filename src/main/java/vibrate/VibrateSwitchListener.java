/*
 * Forwards each checked-state change of the switch it is attached to into
 * VibrateSettingsController.onToggle, passing the new checked value unchanged.
 */
package vibrate;

import android.widget.CompoundButton;

/**
 * Hands every change of the switch to its controller.
 */
public final class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final VibrateSettingsController controller;

    public VibrateSwitchListener(VibrateSettingsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.onToggle(isChecked);
    }
}
