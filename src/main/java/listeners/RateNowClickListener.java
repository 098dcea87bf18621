package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.navbar.GiftPreferences;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;

/**
 * Rate-now button of the rating dialog: marks the user as rated, opens the store page and closes
 * the dialog.
 */
public final class RateNowClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateNowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GiftPreferences.markUserRated(this.activity);
        // The Play Store app first, the store web page when it is absent.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.activity.getPackageName()));
            intent.setPackage("com.android.vending");
            this.activity.startActivity(intent);
        } catch (Exception e) {
            try {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
            } catch (Exception e2) {
            }
        }
        if (this.activity.ratingDialog != null) {
            this.activity.ratingDialog.dismiss();
        }
    }
}
