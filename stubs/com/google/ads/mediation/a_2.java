// Stand-in for the Google Mobile Ads adapter's mapper of a loaded unified native ad.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import nativead.NativeAdHandle;

public final class a_2 extends UnifiedNativeAdMapper {
    public final NativeAdHandle nativeAd;

    public a_2(NativeAdHandle nativeAd) {
        this.nativeAd = nativeAd;
    }
}
