package app.common;

import app.assetpack.ScopedProvider;
import app.inject.ValueProvider;

public final class MapCapacity {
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
