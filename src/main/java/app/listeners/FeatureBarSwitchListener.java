/*
 * Stores the feature-bar switch state first. When the switch is checked, it applies
 * SHOW_FEATURE_BAR through MainActivity.lockTogglesAndApply; when it is unchecked, it collapses
 * the feature section and sends HIDE_FEATURE_BAR.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

public final class FeatureBarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public FeatureBarSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SmartNavPrefs.setFeatureButtonsToggle(this.activity, isChecked);
        if (isChecked) {
            MainActivity.lockTogglesAndApply(this.activity, "SHOW_FEATURE_BAR");
            // Returning here keeps the checked path from reaching the collapse and hide steps
            // below.
            return;
        }
        // The collapsed view is shown before the expanded one is hidden and before the hide
        // request is sent.
        this.activity.featuresUnlockedCollapsed.setVisibility(View.VISIBLE);
        this.activity.featureUnlockedExpanded.setVisibility(View.GONE);
        this.activity.sendQuickButtonsRequest("HIDE_FEATURE_BAR");
    }
}
