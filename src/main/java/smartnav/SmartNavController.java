package smartnav;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

/**
 * Turns smart navigation on or off (SMART_NAV_PREFERENCE, default on); the service rebuilds the
 * bar's window parameters.
 */
public final class SmartNavController {
    public final QuickButtonsBaseActivity activity;

    public SmartNavController(QuickButtonsBaseActivity activity, SwitchCompat toggle) {
        this.activity = activity;
    }

    /**
     * Saves the new state first, so NavigationService finds it on its next setup, then sends the
     * matching command to the running service.
     */
    public final void onToggle(boolean enabled) {
        SmartNavPrefs.setSmartNavEnabled(activity, enabled);
        Intent intent = new Intent(activity.getApplicationContext(), NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", enabled ? "ENABLE_SMART_NAV" : "DISABLE_SMART_NAV");
        activity.startService(intent);
    }
}
