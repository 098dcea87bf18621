// Stand-in for the Google Mobile Ads client side of IUnifiedNativeAd.
package ads.internal.client;

import android.os.IBinder;

public final class UnifiedNativeAdProxy extends BinderProxy implements UnifiedNativeAd {
    public UnifiedNativeAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
