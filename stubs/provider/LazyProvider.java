// Stand-in for the Google Mobile Ads scoped provider: asks its source once and then returns the same value.
package provider;

import app.inject.LazyValue;

public final class LazyProvider extends LazyValue implements Provider {

    public LazyProvider(Provider source) {
        super(source);
    }
}
