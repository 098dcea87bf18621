// Stand-in for the Google Mobile Ads RewardedAd: one loaded ad that can be shown once.
package fullscreen;

import android.app.Activity;

import adrequest.OnUserEarnedRewardListener;

public final class FullScreenAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;
    public boolean shown;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad over the activity: reports shown, impression, the reward and the dismissal, in
     * that order. An ad already shown, or an activity that is finishing, reports a failure to show.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback;
        if (shown || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (cb != null) {
                cb.j();
            }
            return;
        }
        shown = true;
        if (cb != null) {
            cb.p();
            cb.k();
        }
        rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        if (cb != null) {
            cb.h();
        }
    }
}
