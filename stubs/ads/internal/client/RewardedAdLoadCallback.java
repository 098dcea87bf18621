// Stand-in for the Google Mobile Ads IRewardedAdLoadCallback binder interface.
package ads.internal.client;

import android.os.IInterface;

public interface RewardedAdLoadCallback extends IInterface {
}
