// Stand-in for the Google Mobile Ads dependency provider (javax.inject.Provider as the SDK bundles it).
package provider;

public interface Provider {
    Object get();
}
