// Stand-in for the Google Mobile Ads RewardedAdLoadCallback (the result of one load).
package fullscreen;

import adrequest.LoadFailure;

public abstract class FullScreenAdLoadCallback {
    /** Receives the loaded ad, a {@link FullScreenAd}. */
    public abstract void onLoaded(Object loaded);

    public abstract void onLoadFailed(LoadFailure error);
}
