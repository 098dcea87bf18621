// Stand-in for the Google Mobile Ads IRewardedAdCallback binder interface.
package ads.internal.client;

import android.os.IInterface;

public interface RewardedAdCallback extends IInterface {
}
