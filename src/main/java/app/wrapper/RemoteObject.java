package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BaseProxy;

/**
 * A wrapped object as it comes back from the remote side.
 */
public interface RemoteObject extends WrappedObject {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final class Stub {
        /**
         * A local object is returned as it is; a remote binder gets a proxy. A null binder gives null.
         */
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObject) {
                return (RemoteObject) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy extends BaseProxy implements RemoteObject {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
