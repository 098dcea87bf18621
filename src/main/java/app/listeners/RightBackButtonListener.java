/*
 * Click handler that moves the back button to the right through MainActivity.lockTogglesAndApply
 * with BACK_BUTTON_RIGHT.
 */
package app.listeners;

import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

public final class RightBackButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public RightBackButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // A click when the stored preference is already RIGHT does nothing; the stored value must
        // not be null, since equals is called on it.
        if (SmartNavPrefs.getBackButtonPreference(this.activity).equals("RIGHT")) {
            return;
        }
        MainActivity.lockTogglesAndApply(this.activity, "BACK_BUTTON_RIGHT");
    }
}
