// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener.
package adrequest;

import fullscreen.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
