/*
 * Client side of a remote rewarded ad. Each method writes its arguments into a request parcel and
 * sends it with a fixed code and no return value: loadAd uses 1, setRewardedCallback uses 2 and
 * show uses 5.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import adsclient.AdRequestParcel;
import wrapper.WrappedObject;

public final class RewardedAdProxy extends BinderProxy implements RewardedAd {
    public RewardedAdProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }

    @Override
    public final void loadAd(AdRequestParcel request, RewardedAdLoadCallback listener) {
        Parcel request0 = obtainRequest();
        // The request is written before the listener, and the remote side must read them in this
        // same order.
        ParcelUtils.writeParcelable(request0, request);
        ParcelUtils.writeStrongInterface(request0, listener);
        transactVoid(request0, 1);
    }

    @Override
    public final void setRewardedCallback(RewardedAdCallback callbackBinder) {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callbackBinder);
        transactVoid(request, 2);
    }

    @Override
    public final void show(WrappedObject activity) {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, activity);
        transactVoid(request, 5);
    }
}
