/*
 * Touch handler that shows the navigation bar, saves false with argument 1, and re-checks the
 * button positions when the back-button preference is RIGHT.
 */
package app.listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.navbar.GiftPreferences;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavBarController;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

public final class NavBarHandleTouchListener implements View.OnTouchListener {
    public final NavBarController controller;

    public NavBarHandleTouchListener(NavBarController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        this.controller.showNavBar(false);
        Context context = this.controller.context;
        GiftPreferences.saveBoolean(context, 1, false);
        if (SmartNavPrefs.getBackButtonPreference(context).equals("RIGHT")) {
            this.controller.checkButtonPositions();
        }
        // Returning true consumes the gesture, so every event in it, down, each move and up,
        // reruns all three steps, including the preference read.
        return true;
    }
}
