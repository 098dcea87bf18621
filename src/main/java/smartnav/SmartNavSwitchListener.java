/*
 * Each switch change goes to SmartNavController.onToggle, which saves the state and then sends the
 * matching enable or disable command to NavigationService.
 */
package smartnav;

import android.widget.CompoundButton;

/**
 * Hands every change of the switch to its controller.
 */
public final class SmartNavSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartNavController controller;

    public SmartNavSwitchListener(SmartNavController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This also fires when code calls setChecked with a new value, which sends a command too.
        controller.onToggle(isChecked);
    }
}
