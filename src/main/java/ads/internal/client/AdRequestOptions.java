/*
 * Immutable holder that answers the native mediation option queries from four values fixed at
 * construction.
 */
package ads.internal.client;

import java.util.HashSet;
import java.util.Set;

import mediation.NativeMediationOptions;

public final class AdRequestOptions implements NativeMediationOptions {
    /**
     * Holds the very set passed to the constructor, and getTypes returns this same reference, so a
     * change made through either one is seen by the other.
     */
    public final Set types;
    public final boolean allowMultipleImages;
    public final int adChoicesPlacement;
    public final boolean returnUrls;

    public AdRequestOptions(HashSet types, boolean allowMultipleImages, int adChoicesPlacement, boolean returnUrls) {
        this.types = types;
        this.allowMultipleImages = allowMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.returnUrls = returnUrls;
    }

    @Override
    @Deprecated
    public final boolean returnsUrls() {
        // The deprecated query still returns the stored flag unchanged.
        return this.returnUrls;
    }

    @Override
    public final boolean allowsMultipleImages() {
        return this.allowMultipleImages;
    }

    @Override
    public final Set<String> getTypes() {
        return this.types;
    }

    @Override
    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }
}
