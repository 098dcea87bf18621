/*
 * Checks the three switches on the advanced navigation screen. Each must start from its saved
 * value or default, and each click must save the new state and start NavigationService with the
 * matching on or off command. toggleTwice flips a switch away from its default and back, so the
 * saved value ends where it began.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.Rows;

@RunWith(RobolectricTestRunner.class)
public class AdvancedNavSettingsActivityTest {

    @Test
    public void switchesStartFromSavedStateAndSaveAndSendEachToggle() {
        AdvancedNavSettingsActivity activity = Robolectric.buildActivity(AdvancedNavSettingsActivity.class).setup().get();
        // Vibration starts off, while dock hiding and smart navigation start on.
        toggleTwice(activity, R.id.vibrate_setting_switch, "VIBRATE_ACTIVATED", false, "REQUEST_VIBRATE_ON", "REQUEST_VIBRATE_OFF");
        toggleTwice(activity, R.id.hide_dock_setting_switch, "DOCK_DOWN_PREFERENCE", true, "SHOW_DOCK_DOWN", "HIDE_DOCK_DOWN");
        toggleTwice(activity, R.id.smart_nav_switch, "SMART_NAV_PREFERENCE", true, "ENABLE_SMART_NAV", "DISABLE_SMART_NAV");
    }

    /** The switch shows the default, and each click saves the new state and sends its command. */
    private static void toggleTwice(AdvancedNavSettingsActivity activity, int id, String key, boolean initial, String on, String off) {
        SwitchCompat toggle = activity.findViewById(id);
        assertEquals(initial, toggle.isChecked());
        // Restoring the saved state sends nothing.
        assertNull(Rows.nextCommand());
        // The getBoolean default is !expected, so a missing key fails rather than passing by
        // chance.
        for (boolean expected : new boolean[] {!initial, initial}) {
            toggle.performClick();
            assertEquals(expected, activity.getSharedPreferences("SMART_NAVIGATION", 0).getBoolean(key, !expected));
            Intent intent = Rows.nextCommand();
            // Every command must be addressed to NavigationService by component, not only carry
            // the right request string.
            assertEquals(NavigationService.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected ? on : off, intent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        }
    }
}
