// Stand-in for the Google Mobile Ads ISignalsCallback binder interface.
package ads.internal.client;

import android.os.IInterface;

public interface SignalsCallback extends IInterface {
}
