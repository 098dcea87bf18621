/*
 * Handles the unlock tap on the locked screen. Pro users go straight to state 2; others get a
 * non-cancelable loading dialog and a rewarded-ad load whose callbacks go to LockedGiftController.
 */
package app.freegift;

import android.app.ProgressDialog;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

import app.ads.interstitial.AdLoader;

import androidx.appcompat.app.AppCompatActivity;

// When clicked, the rewarded ad is loaded for the user.
public final class WatchAdClickListener implements View.OnClickListener {
    public final LockedGiftController controller;

    public WatchAdClickListener(LockedGiftController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        LockedGiftController lockedController = this.controller;
        // Disabled first so repeated taps start no second load; in the shown code only onAdFailed
        // turns it back on.
        lockedController.unlockNowButton.setEnabled(false);

        if (lockedController.pro) {
            ((FreeGiftActivity) lockedController.host).showState(2);
        } else {
            ProgressDialog pg = new ProgressDialog(lockedController.activity, R.style.AdLoadingTheme);
            // Kept on the controller so its ad callbacks can dismiss it.
            lockedController.progressDialog = pg;
            pg.setMessage(lockedController.activity.getResources().getString(R.string.loading));
            lockedController.progressDialog
                    .setCancelable(false);
            lockedController.progressDialog.show();

            // Start the loading now
            AdLoader adLoader;
            // Lazily creates the shared AdLoader under the class lock, so concurrent first calls
            // get one instance.
            synchronized (AdLoader.class) {
                if (AdLoader.instance == null) {
                    AdLoader.instance = new AdLoader();
                }
                adLoader = AdLoader.instance;
            }
            AppCompatActivity activity = lockedController.activity;
            adLoader.loadAd(activity, lockedController, activity.getResources().getString(R.string.notification_rewarded_ad));
        }
    }
}
