/*
 * Content callback attached before each show. Its h and j overrides clear AdLoader.ad so a later
 * loadAd fetches a new ad, and j also reports LoadError.UNKNOWN to the listener; the other
 * overrides do nothing.
 */
package app.ads.interstitial;

import fullscreen.FullScreenContentCallback;

import app.ads.interstitial.AdLoader.LoadListener;

public final class DismissCallback extends FullScreenContentCallback {

    public final AdLoader loader;
    public final LoadListener listener;

    public DismissCallback(
            AdLoader loader,
            LoadListener listener
    ) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public final void h() {
        loader.ad = null;
    }

    @Override
    public final void g() {
        // no op
    }

    @Override
    public final void k() {
        // no op
    }

    @Override
    public final void j() {
        listener.onAdFailed(LoadError.UNKNOWN);
        loader.ad = null;
    }

    @Override
    public final void p() {
        // no op
    }
}
