package callouts;

import android.content.Intent;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

/**
 * The free gift callout on the main screen, shown to free and pro users alike. Its button opens
 * the daily gift.
 */
public final class FreeGiftCalloutPresenter {
    public final MainActivity activity;

    public FreeGiftCalloutPresenter(View callout, MainActivity activity) {
        this.activity = activity;
        callout.setVisibility(View.VISIBLE);
    }

    public final void openGift() {
        this.activity.startActivity(new Intent(this.activity, FreeGiftActivity.class));
    }
}
