/*
 * Connects the dock-down switch to DockSettingsController. Each checked change, made by the user
 * or set in code, calls onToggle, which saves the preference and sends a command to
 * NavigationService.
 */
package dock;

import android.widget.CompoundButton;

/**
 * Hands every change of the switch to its controller.
 */
public final class DockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DockSettingsController controller;

    public DockSwitchListener(DockSettingsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.onToggle(isChecked);
    }
}
