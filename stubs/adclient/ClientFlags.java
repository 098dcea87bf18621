// Stand-in for the Google Mobile Ads client flags; with no flag server there is nothing to set up.
package adclient;

import android.content.Context;

import ads.internal.client.AdsFlag;

public final class ClientFlags {
    public static final AdsFlag loadInBackground = AdsFlag.ofBoolean("gads:rewarded_load_in_background:enabled", false);

    public static void init(Context context) {
    }
}
