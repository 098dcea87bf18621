/*
 * Click handler that shows the navigation bar, saves false with argument 1, and re-checks the
 * button positions only when the back-button preference is RIGHT.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.navbar.GiftPreferences;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavBarController;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

public final class NavBarHandleClickListener implements View.OnClickListener {
    public final NavBarController controller;

    public NavBarHandleClickListener(NavBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View it) {
        this.controller.showNavBar(false);
        Context context = this.controller.context;
        GiftPreferences.saveBoolean(context, 1, false);
        // The preference value must not be null, since equals is called on it; any other value,
        // including LEFT, skips the check.
        if (SmartNavPrefs.getBackButtonPreference(context).equals("RIGHT")) {
            this.controller.checkButtonPositions();
        }
    }
}
