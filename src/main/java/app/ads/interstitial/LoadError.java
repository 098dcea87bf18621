/*
 * Reasons passed to LoadListener.onAdFailed when an ad cannot be loaded or shown.
 */
package app.ads.interstitial;

public enum LoadError {
    UNKNOWN,
    NETWORK_DISCONNECTED,
    INTERNAL_ERROR,
    TIMED_OUT,
    DISMISSED,
}
