package dock;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;

/**
 * Shows or hides the dock-down button of the navigation bar (DOCK_DOWN_PREFERENCE, default on).
 */
public final class DockSettingsController {
    public final QuickButtonsBaseActivity activity;

    public DockSettingsController(QuickButtonsBaseActivity activity, SwitchCompat toggle) {
        this.activity = activity;
    }

    /**
     * Saves the new state first, so NavigationService finds it on its next setup, then sends the
     * matching command to the running service.
     */
    public final void onToggle(boolean enabled) {
        activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit().putBoolean("DOCK_DOWN_PREFERENCE", enabled).apply();
        Intent intent = new Intent(activity.getApplicationContext(), NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", enabled ? "SHOW_DOCK_DOWN" : "HIDE_DOCK_DOWN");
        activity.startService(intent);
    }
}
