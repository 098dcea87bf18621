// Stand-in for the Google Mobile Ads native adapter listener that keeps the loaded native ad until the app reads it.
package ads.internal.client;

public final class NativeAdapterListener {
    public final MediationAdapterListener listener;
    public NativeCustomTemplateAdWrapper customTemplateAd;
    public com.google.ads.mediation.a_2 unifiedMapper;

    public NativeAdapterListener(MediationAdapterListener listener) {
        this.listener = listener;
    }
}
