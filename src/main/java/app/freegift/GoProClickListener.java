/*
 * Opens GoProActivity from the locked controller's activity when tapped; the locked activity is
 * not finished, so it stays underneath.
 */
package app.freegift;

import android.content.Intent;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

// When clicked, user's shown the pro promotion screen.
public final class GoProClickListener implements View.OnClickListener {
    public final LockedGiftController controller;

    public GoProClickListener(LockedGiftController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Intent goProIntent = new Intent(controller.activity, GoProActivity.class);
        controller.activity.startActivity(goProIntent);
    }
}
