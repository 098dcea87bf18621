// Stand-in for the Google Mobile Ads mediation ad loader.
package ads.internal.client;

public interface MediationAdLoader {
}
