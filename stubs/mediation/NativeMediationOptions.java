// Stand-in for the Google Mobile Ads NativeMediationAdRequest options.
package mediation;

import java.util.Set;

public interface NativeMediationOptions {
    @Deprecated
    boolean returnsUrls();

    boolean allowsMultipleImages();

    Set<String> getTypes();

    int getAdChoicesPlacement();
}
