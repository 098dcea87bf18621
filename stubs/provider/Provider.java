// Stand-in for the Google Mobile Ads dependency provider (javax.inject.Provider as the SDK bundles it).
package provider;

import app.inject.ValueProvider;

public interface Provider extends ValueProvider {
}
