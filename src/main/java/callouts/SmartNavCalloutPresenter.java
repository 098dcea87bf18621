package callouts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.advanced.AdvancedNavSettingsActivity;

/**
 * The smart navigation callout on the main screen. Smart navigation places the bar over the
 * system navigation bar, so the callout shows only on devices that have one (hasNavbar, saved by
 * Splash). A click opens the advanced settings, where smart navigation is switched.
 */
public final class SmartNavCalloutPresenter {
    public final View section;
    public final MainActivity activity;

    public SmartNavCalloutPresenter(View section, MainActivity activity) {
        this.section = section;
        this.activity = activity;
    }

    public final void bind() {
        boolean hasNavbar = this.activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
                .getBoolean("hasNavbar", false);
        if (!hasNavbar) {
            this.section.setVisibility(View.GONE);
            return;
        }
        this.section.setVisibility(View.VISIBLE);
        this.section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, AdvancedNavSettingsActivity.class));
            }
        });
    }
}
