/*
 * Receives the result of a full-screen ad load on behalf of AdLoader. On failure it clears the
 * loader's ad and reports a LoadError to the listener. On success it stores the ad in the loader
 * and tells the listener the ad started. It then attaches a DismissCallback and shows the ad with
 * a PaidEventCallback.
 */
package app.ads.interstitial;

import android.app.Activity;

import adrequest.LoadFailure;

import androidx.appcompat.app.AppCompatActivity;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import app.ads.interstitial.AdLoader.LoadListener;

public final class AdLoadCallback extends FullScreenAdLoadCallback {
    public final Activity activity;
    public final LoadListener listener;
    public final AdLoader loader;
    /**
     * Set false in the only constructor, so onLoaded attaches callbacks and shows every loaded ad.
     */
    public final boolean suppressShow;

    public AdLoadCallback(
            AdLoader loader,
            LoadListener listener,
            AppCompatActivity activity
    ) {
        this.loader = loader;
        this.listener = listener;
        this.suppressShow = false;
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(LoadFailure error) {
        loader.ad = null;

        LoadError loadError = LoadError.UNKNOWN;
        // Only codes 0 and 2 are mapped; for example code 2 gives NETWORK_DISCONNECTED and code 1
        // stays UNKNOWN.
        switch (error.code) {
            case 0:
                loadError = LoadError.INTERNAL_ERROR;
                break;
            case 2:
                loadError = LoadError.NETWORK_DISCONNECTED;
                break;
        }
        listener.onAdFailed(loadError);
    }

    @Override
    public final void onLoaded(Object loaded) {
        loader.ad = (FullScreenAd) loaded;
        listener.onAdStarted();

        if (!suppressShow) {
            loader.ad.setCallback(new DismissCallback(loader, listener));
            if ((loader.ad != null))
                loader.ad.show(activity, new PaidEventCallback(loader, listener));
        }
    }
}
