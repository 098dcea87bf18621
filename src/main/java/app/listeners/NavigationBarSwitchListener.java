/*
 * Stores the navigation-bar switch state first. When the switch is checked, it applies
 * SHOW_NAVIGATION_BAR through MainActivity.lockTogglesAndApply; when it is unchecked, it sends
 * HIDE_NAVIGATION_BAR and collapses the navigation section.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

public final class NavigationBarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NavigationBarSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SmartNavPrefs.setNavigationButtonsToggle(this.activity, isChecked);
        if (isChecked) {
            MainActivity.lockTogglesAndApply(this.activity, "SHOW_NAVIGATION_BAR");
            // Returning here keeps the checked path away from the hide request and the collapse
            // below.
            return;
        }
        // On this path the hide request goes out before the views are swapped.
        this.activity.sendQuickButtonsRequest("HIDE_NAVIGATION_BAR");
        this.activity.navigationCollapsedSection.setVisibility(View.VISIBLE);
        this.activity.navigationExpandedSection.setVisibility(View.GONE);
    }
}
