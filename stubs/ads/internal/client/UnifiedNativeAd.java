// Stand-in for the Google Mobile Ads IUnifiedNativeAd binder interface.
package ads.internal.client;

import android.os.IInterface;

public interface UnifiedNativeAd extends IInterface {
}
