// Stand-in for the Google Mobile Ads NativeAd that wraps a loaded IUnifiedNativeAd.
package nativead;

import ads.internal.client.UnifiedNativeAd;

public final class NativeAdHandle {
    public final UnifiedNativeAd ad;

    public NativeAdHandle(UnifiedNativeAd ad) {
        this.ad = ad;
    }
}
