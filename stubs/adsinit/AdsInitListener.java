// Stand-in for the Google Mobile Ads OnInitializationCompleteListener.
package adsinit;

public interface AdsInitListener {
    void onInitialized();
}
