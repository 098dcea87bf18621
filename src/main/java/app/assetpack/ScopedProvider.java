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
}
