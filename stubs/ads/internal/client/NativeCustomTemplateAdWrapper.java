// Stand-in for the Google Mobile Ads NativeCustomTemplateAd wrapper handed to the app.
package ads.internal.client;

public final class NativeCustomTemplateAdWrapper {
    public final NativeCustomTemplateAd ad;

    public NativeCustomTemplateAdWrapper(NativeCustomTemplateAd ad) {
        this.ad = ad;
    }
}
