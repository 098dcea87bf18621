/*
 * Drives the locked state of the free-gift screen. It looks up its views, adapts them for pro
 * users and wires the go-pro, unlock and later buttons. It also receives AdLoader callbacks. When
 * the ad starts, a GiftLoadController begins fetching. When the ad finishes, or on most failures,
 * the host moves to state 2. Network errors and the first internal error instead show a retry
 * dialog.
 */
package app.freegift;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

import app.ads.interstitial.AdLoader;
import app.ads.interstitial.LoadError;
import app.popup.RewardedAdDialogs;

import androidx.appcompat.app.AppCompatActivity;

// This is the initial presenter for free gifts.
public final class LockedGiftController implements AdLoader.LoadListener {

    public final AppCompatActivity activity;

    public final GiftHost host;
    /* pro indicates whether the user has pro features or not */
    public final boolean pro;

    /**
     * Counts internal-error failures only; nothing here resets it, so one controller shows the
     * dialog for at most one internal error.
     */
    public int failureCount = 0;

    /**
     * Created by WatchAdClickListener and null until the first non-pro unlock tap, hence the null
     * check before each dismiss.
     */
    public ProgressDialog progressDialog;

    public RelativeLayout unlockNowButton;
    public RelativeLayout goProSection;
    public TextView lockedDesc;
    public TextView laterButton;
    public ImageView lockedIcon;

    /**
     * bool becomes pro. Views are looked up by id, so the activity's layout must already be set.
     * The go-pro listener is attached even when that section is hidden.
     */
    public LockedGiftController(GiftHost host, boolean bool, AppCompatActivity activity) {
        this.host = host;
        this.activity = activity;
        this.pro = bool;

        this.unlockNowButton = (RelativeLayout) activity.findViewById(R.id.free_gift_unlock_now_cta);
        this.lockedDesc = (TextView) activity.findViewById(R.id.free_gift_locked_desc);
        this.goProSection = (RelativeLayout) activity.findViewById(R.id.free_gift_locked_gopro);
        this.laterButton = (TextView) activity.findViewById(R.id.free_gift_locked_later_cta);
        this.lockedIcon = (ImageView) activity.findViewById(R.id.free_gift_locked_icon);

        if (bool) {
            goProSection.setVisibility(View.GONE);
            lockedDesc.setText(activity.getResources().getString(R.string.unlock_gift_desc_pro));
            lockedIcon.setImageResource(R.drawable.quick_buttons_pro_img);
        }

        goProSection.setOnClickListener(new GoProClickListener(this));
        unlockNowButton.setOnClickListener(new WatchAdClickListener(this));
        laterButton.setOnClickListener(new CloseLockedClickListener(this));
    }

    // The gift loader is started after the rewarded ad is started
    @Override
    public final void onAdStarted() {
        GiftHost host = this.host;

        FreeGiftActivity fgact = (FreeGiftActivity) host;
        RelativeLayout contentLayout = fgact.wrapLayout;
        // The loader gets no preselected gift and the activity as both host and activity; its
        // constructor starts loading right away.
        fgact.giftController = new GiftLoadController(fgact, null, fgact);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Moves on to the fetching state once the ad has finished.
    @Override
    public final void onAdFinished() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ((FreeGiftActivity) this.host).showState(2);
    }

    @Override
    public final void onAdFailed(LoadError cause) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Re-enables the button WatchAdClickListener disabled, so the user can try again.
        this.unlockNowButton.setEnabled(true);

        // An internal error shows the dialog only the first time; later ones move on
        if (cause == LoadError.INTERNAL_ERROR ? ++this.failureCount <= 1 : cause == LoadError.NETWORK_DISCONNECTED) {
            // NETWORK_DISCONNECTED shows the dialog every time without touching failureCount; any
            // other non-internal cause moves straight on. Two internal errors give the dialog
            // (count 1), then state 2 (count 2).
            RewardedAdDialogs.createNetworkErrorDialog(this.activity).show();
        } else {
            ((FreeGiftActivity) this.host).showState(2);
        }
    }
}
