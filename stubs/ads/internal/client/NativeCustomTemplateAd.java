// Stand-in for the Google Mobile Ads INativeCustomTemplateAd binder interface.
package ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface NativeCustomTemplateAd extends IInterface {
    String getCustomTemplateId() throws RemoteException;
}
