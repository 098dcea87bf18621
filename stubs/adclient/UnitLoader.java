// Stand-in for the Google Mobile Ads rewarded-ad loader of one ad unit; no ad server is reached.
package adclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadFailure;
import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

public final class UnitLoader {
    /** Error code the next loads fail with (0 internal, 1 invalid request, 2 network, 3 no fill); null loads an ad. Set by tests. */
    public static Integer failWithCode;

    public final Context context;
    public final String unitId;

    public UnitLoader(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /** Loads one ad and reports the result on the main thread, as the SDK does. */
    public void load(Bundle payload, final FullScreenAdLoadCallback callback) {
        final Integer code = unitId.isEmpty() ? Integer.valueOf(1) : failWithCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    callback.onLoaded(new FullScreenAd(unitId));
                } else {
                    callback.onLoadFailed(new LoadFailure(code, "Ad failed to load: code " + code));
                }
            }
        });
    }
}
