/*
 * Static getters and setters over the "SMART_NAVIGATION" shared preferences, the same file that
 * NavBarController and Splash read directly by key. Every write uses apply(), which updates the
 * in-memory values at once and writes to disk in the background. Feature state is stored as a
 * string under each NavFeature constant's name and read back with isFeatureEnabled.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.content.Context;
import android.content.SharedPreferences;

import app.transport.NavEnumHelper;

import app.palette.ColorPreferences;

public final class SmartNavPrefs {

    public static void setSmartNavEnabled(Context context, boolean enabled) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("SMART_NAV_PREFERENCE", enabled);
        editor.apply();

    }

    /**
     * Returns "LEFT" when unset. NavBarController reorders buttons only on an exact "RIGHT".
     */
    public static String getBackButtonPreference(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        return prefs.getString("BACK_BUTTON_PREFERENCE", "LEFT");

    }

    public static void setBackButtonPreference(Context context, String preference) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BACK_BUTTON_PREFERENCE", preference);
        editor.apply();

    }

    /**
     * Defaults apply per key when unset. The strings are later parsed by Color.parseColor, so they
     * must be valid color strings.
     */
    public static ColorPreferences getColorScheme(final Context context) {

        final SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        String color = prefs.getString("COLOR", "#00ACEE");
        String tint = prefs.getString("TINT", "#FFFFFF");
        String hover = prefs.getString("HOVER", "#FFFFFF");

        return new ColorPreferences(color, tint, hover);

    }

    public static void setNavBarBgId(Context context, int id) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("NAVBAR_BG_ID", id);
        editor.apply();

    }

    public static void setActiveBackground(Context context, String preference) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BG_ACTIVE_PREF", preference);
        editor.apply();

    }

    /**
     * Stores the category name from NavEnumHelper rather than the int. The getter returns "NONE"
     * when nothing has been stored.
     */
    public static void setNavBarBgCategory(int category, Context context) {

        final SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("NAVBAR_BG_CATEGORY", NavEnumHelper.categoryName(category));
        editor.apply();

    }

    public static String getNavBarBgCategory(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        return prefs.getString("NAVBAR_BG_CATEGORY", "NONE");

    }

    public static void setNavigationButtonsToggle(Context context, boolean toggle) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("NAVIGATION_BUTTONS_TOGGLE", toggle);
        editor.apply();

    }

    public static void setFeatureButtonsToggle(Context context, boolean toggle) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("FEATURE_BUTTONS_TOGGLE", toggle);
        editor.apply();

    }

    /**
     * Tri-state check: an unset entry reads as "default" and counts as enabled for every feature
     * except the power button, and a stored value equal to the feature's own name is enabled.
     * Anything else, such as "disabled", is off. For example, FEATURE_TORCH_BUTTON is true when
     * unset and false after disableFeature; FEATURE_POWER_BUTTON is false when unset.
     */
    public static boolean isFeatureEnabled (Context context, NavFeature navFeature) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        String status = prefs.getString(navFeature.name(), "default");

        if (navFeature.name().equals("FEATURE_POWER_BUTTON") && status.equals("default")) {
            return false;
        }

        return status.equals(navFeature.name()) || status.equals("default");

    }

    // Mark a feature as enabled
    // This function stores or updates the status of a given NavFeature
    // in the SharedPreferences, indicating that the feature is enabled.
    public static void enableFeature(Context context, NavFeature feature) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Store feature name as key and as value
        editor.putString(feature.name(), feature.name());
        editor.apply();

    }

    public static void disableFeature(Context context, NavFeature feature) {

        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Store feature name as key and value as "disabled"
        editor.putString(feature.name(), "disabled");
        editor.apply();

    }

    /**
     * Constant names double as preference keys and values, so renaming a constant loses its saved
     * state.
     */
    public enum NavFeature {
        
        FEATURE_POWER_BUTTON,
        FEATURE_VOLUME_BUTTON,
        FEATURE_TORCH_BUTTON,
        FEATURE_NOTIFICATIONS,
        
    }

}
