// Stand-in for the Google Mobile Ads flag registry; with no flag server there is nothing to load.
package adsflags;

import android.content.Context;

import ads.internal.client.AdsFlag;

public final class FlagRegistry {
    public static final AdsFlag initOnBackgroundFlag = AdsFlag.ofBoolean("gads:init_on_bg_thread", false);

    public static void initialize(Context context) {
    }
}
