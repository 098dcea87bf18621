package app.listeners;

import android.view.View;

import app.navbar.GiftPreferences;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavBarController;

public final class FeatureBarHandleClickListener implements View.OnClickListener {
    public final NavBarController controller;

    public FeatureBarHandleClickListener(NavBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View it) {
        // Click counterpart of the touch listener: shows the feature bar and saves false with
        // argument 2, once per tap.
        this.controller.showFeatures(false);
        GiftPreferences.saveBoolean(this.controller.context, 2, false);
    }
}
