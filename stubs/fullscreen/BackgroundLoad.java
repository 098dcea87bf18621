// Stand-in for the Google Mobile Ads task that loads a rewarded ad off the main thread.
package fullscreen;

import android.content.Context;

import adclient.UnitLoader;
import adrequest.RequestOptions;

public final class BackgroundLoad implements Runnable {
    public final Context context;
    public final String unitId;
    public final RequestOptions request;
    public final FullScreenAdLoadCallback callback;

    public BackgroundLoad(Context context, String unitId, RequestOptions request, FullScreenAdLoadCallback callback) {
        this.context = context;
        this.unitId = unitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new UnitLoader(context, unitId).load(request.payload, callback);
    }
}
