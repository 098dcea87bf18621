// Stand-in for the Play services IObjectWrapper binder interface (an object handed across a binder).
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ads.internal.client.BinderProxy;

/**
 * asInterface gives null for a null binder, the in-process object when local, else a Proxy.
 */
public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final class Stub {
        public static WrappedObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WrappedObject) {
                return (WrappedObject) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy extends BinderProxy implements WrappedObject {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
