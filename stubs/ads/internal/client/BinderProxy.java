// Stand-in for the Play services binder proxy base: writes the interface token and transacts with the remote binder.
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;

public class BinderProxy extends BaseProxy {

    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel obtainRequest() {
        return obtainData();
    }

    /** Sends the request and returns the reply, past its exception header; the caller recycles it. */
    public Parcel transactWithReply(Parcel request, int code) {
        try {
            return transact(request, code);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    public void transactVoid(Parcel request, int code) {
        transactWithReply(request, code).recycle();
    }
}
