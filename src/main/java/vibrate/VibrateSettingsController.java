package vibrate;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;

/**
 * Turns haptic feedback on the navigation buttons on or off (VIBRATE_ACTIVATED, default off).
 */
public final class VibrateSettingsController {
    public final QuickButtonsBaseActivity activity;

    public VibrateSettingsController(QuickButtonsBaseActivity activity, SwitchCompat toggle) {
        this.activity = activity;
    }

    /**
     * Saves the new state first, so NavigationService finds it on its next setup, then sends the
     * matching command to the running service.
     */
    public final void onToggle(boolean enabled) {
        activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit().putBoolean("VIBRATE_ACTIVATED", enabled).apply();
        Intent intent = new Intent(activity.getApplicationContext(), NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", enabled ? "REQUEST_VIBRATE_ON" : "REQUEST_VIBRATE_OFF");
        activity.startService(intent);
    }
}
