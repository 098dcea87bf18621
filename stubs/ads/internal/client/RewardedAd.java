// Stand-in for the Google Mobile Ads IRewardedAd binder interface.
package ads.internal.client;

import android.os.IInterface;

import adsclient.AdRequestParcel;
import wrapper.WrappedObject;

public interface RewardedAd extends IInterface {
    void loadAd(AdRequestParcel request, RewardedAdLoadCallback listener);

    void setRewardedCallback(RewardedAdCallback callback);

    void show(WrappedObject activity);
}
