/*
 * Touch handler that shows the feature bar and saves false with argument 2.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.navbar.GiftPreferences;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavBarController;

public final class FeatureBarHandleTouchListener implements View.OnTouchListener {
    public final NavBarController controller;

    public FeatureBarHandleTouchListener(NavBarController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        this.controller.showFeatures(false);
        GiftPreferences.saveBoolean(this.controller.context, 2, false);
        // Returning true consumes the gesture, so each of its events, down, every move and up,
        // repeats the show and the save.
        return true;
    }
}
