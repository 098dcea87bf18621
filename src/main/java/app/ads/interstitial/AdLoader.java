/*
 * Loads or shows a single full-screen ad, keeping it in the ad field that the callback classes
 * also set and clear. When no ad is held, loadAd checks its arguments and starts a load whose
 * AdLoadCallback stores the result and shows it. When an ad is already held, it is shown at once.
 * LoadListener receives start, failure and finish events from all these paths.
 */
package app.ads.interstitial;

import adclient.ClientFlags;
import ads.internal.client.AdsFlag;
import adclient.Switches;
import adclient.UnitLoader;

import adrequest.RequestOptions;

import androidx.appcompat.app.AppCompatActivity;

import fullscreen.BackgroundLoad;
import fullscreen.FullScreenAd;

import guard.ThreadGuard;

import settings.FlagStore;

import support.DebugLog;
import support.Workers;

public final class AdLoader {

    public static AdLoader instance;

    /**
     * Non-null from a successful load until a failure or dismissal clears it; null means the next
     * loadAd call fetches a new ad.
     */
    public FullScreenAd ad;

    public final void loadAd(AppCompatActivity activity,
                             LoadListener listener,
                             String unitId
    ) {
        if (ad == null) {
            RequestOptions.Builder builder = new RequestOptions.Builder();
            RequestOptions adRequest = new RequestOptions(builder);
            AdLoadCallback callback = new AdLoadCallback(this, listener, activity);
            // Checked after the request and callback are built but before any load starts, so a
            // null argument throws without contacting the ad client.
            if (activity == null) {
                throw new NullPointerException("Context cannot be null.");
            }
            if (unitId == null) {
                throw new NullPointerException("AdUnitId cannot be null.");
            }
            ThreadGuard.check();
            ClientFlags.init(activity);
            // load on a background thread only when both switches allow it
            if ((Boolean) Switches.backgroundLoading.value()) {
                AdsFlag backgroundFlag = ClientFlags.loadInBackground;
                if ((Boolean) FlagStore.instance.reader.read(backgroundFlag)) {
                    // Returns here so the UI-thread load below does not also run.
                    Workers.background.execute(new BackgroundLoad(activity, unitId, adRequest, callback));
                    return;
                }
            }
            DebugLog.log("Loading on UI thread");
            new UnitLoader(activity, unitId).load(adRequest.payload, callback);
        } else {
            // an ad is already loaded: show it right away
            listener.onAdStarted();

            ad.setCallback(new DismissCallback(this, listener));
            if ((ad != null)) {
                ad.show(activity, new PaidEventCallback(this, listener));
            }
        }
    }

    public interface LoadListener {
        void onAdStarted();
        void onAdFailed(LoadError error);
        void onAdFinished();
    }
}
