/*
 * Passed to the ad's show call; when the user-earned-reward event fires, it tells the LoadListener
 * the ad finished and leaves the loader's ad untouched.
 */
package app.ads.interstitial;

import adrequest.OnUserEarnedRewardListener;

import fullscreen.RewardItem;

import app.ads.interstitial.AdLoader.LoadListener;

public final class PaidEventCallback implements OnUserEarnedRewardListener {

    public final AdLoader loader;
    public final LoadListener listener;

    public PaidEventCallback(AdLoader loader, LoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        listener.onAdFinished();
    }
}
