/*
 * Click handler that starts the ScreenOff activity for a result and then dismisses the activity's
 * screen-off dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.ScreenOff;

public final class ScreenOffClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScreenOffClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.activity.getBaseContext();
        // The result comes back to MainActivity.onActivityResult tagged with request code 108.
        this.activity.startActivityForResult(new Intent(context, ScreenOff.class), 108);
        this.activity.screenOffDialog.dismiss();
    }
}
