/*
 * Checks SmartNavPrefs' feature switches and colour scheme against the SMART_NAVIGATION
 * preferences file. Before any write, the power button reads as off while volume, torch and
 * notifications read as on, and enable and disable flip a feature either way. getColorScheme falls
 * back to a default for each key separately, so saving only COLOR and TINT leaves hover at its
 * default.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.palette.ColorPreferences;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs.NavFeature;

@RunWith(RobolectricTestRunner.class)
public class SmartNavPrefsTest {

    /**
     * Robolectric resets application state between tests, so each test starts with empty
     * preferences and sees the defaults.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void powerButtonIsOffAndOtherFeaturesOnUntilChanged() {
        assertFalse(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_POWER_BUTTON));
        assertTrue(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_VOLUME_BUTTON));
        assertTrue(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_TORCH_BUTTON));
        assertTrue(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_NOTIFICATIONS));
    }

    @Test
    public void enableAndDisableRoundTrip() {
        // This round trip starts from the power button's default of off.
        SmartNavPrefs.enableFeature(context, NavFeature.FEATURE_POWER_BUTTON);
        assertTrue(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_POWER_BUTTON));
        SmartNavPrefs.disableFeature(context, NavFeature.FEATURE_POWER_BUTTON);
        assertFalse(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_POWER_BUTTON));

        // The torch goes the other way, starting from its default of on.
        SmartNavPrefs.disableFeature(context, NavFeature.FEATURE_TORCH_BUTTON);
        assertFalse(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_TORCH_BUTTON));
        SmartNavPrefs.enableFeature(context, NavFeature.FEATURE_TORCH_BUTTON);
        assertTrue(SmartNavPrefs.isFeatureEnabled(context, NavFeature.FEATURE_TORCH_BUTTON));
    }

    @Test
    public void colorSchemeDefaultsAndSavedValues() {
        ColorPreferences defaults = SmartNavPrefs.getColorScheme(context);
        // The defaults are #00ACEE for the colour and white for both tint and hover.
        assertEquals("#00ACEE", defaults.color);
        assertEquals("#FFFFFF", defaults.tint);
        assertEquals("#FFFFFF", defaults.hover);

        context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit()
                .putString("COLOR", "#264653").putString("TINT", "#E9C46A").commit();
        ColorPreferences saved = SmartNavPrefs.getColorScheme(context);
        assertEquals("#264653", saved.color);
        assertEquals("#E9C46A", saved.tint);
        assertEquals("#FFFFFF", saved.hover);
    }
}
