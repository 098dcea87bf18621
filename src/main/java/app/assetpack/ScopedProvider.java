package app.assetpack;

import app.inject.LazyValue;
import app.inject.ValueProvider;

/**
 * A provider scoped to its owner: every get() returns the one value made by the first.
 */
public final class ScopedProvider extends LazyValue {
    public ScopedProvider(ValueProvider source) {
        super(source);
    }

    /**
     * Wraps a provider so it makes its value once; an already scoped provider is returned as is.
     */
    public static ScopedProvider scoped(ValueProvider provider) {
        if (provider instanceof ScopedProvider) {
            return (ScopedProvider) provider;
        }
        return new ScopedProvider(provider);
    }
}
