// Stand-in for the Google Mobile Ads IOnUnifiedNativeAdLoadedListener binder interface.
package ads.internal.client;

import android.os.IInterface;

public interface UnifiedNativeAdLoadedListener extends IInterface {
}
