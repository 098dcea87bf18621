/*
 * Binder client proxy for a second loader interface, built like DynamiteLoaderProxy: each call
 * writes a wrapper, module id, version and a second wrapper, then reads one strong binder from the
 * reply as a RemoteObject.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelHelper;
import app.wrapper.RemoteObject;
import app.wrapper.WrappedObject;

public final class DynamiteLoaderV2Proxy extends BaseProxy {
  public DynamiteLoaderV2Proxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
  }

  public final RemoteObject loadModuleWithContext(WrappedObject wrapper, String moduleId, int version, WrappedObject otherWrapper) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeString(moduleId);
    data.writeInt(version);
    ParcelHelper.writeStrongInterface(data, otherWrapper);
    Parcel reply = transact(data, 3);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModuleV2(WrappedObject wrapper, String moduleId, int version, WrappedObject otherWrapper) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeString(moduleId);
    data.writeInt(version);
    ParcelHelper.writeStrongInterface(data, otherWrapper);
    // loadModuleV2 sends exactly the same fields as loadModuleWithContext; only the code differs,
    // 2 here against 3, so swapping the codes would call the other remote method.
    Parcel reply = transact(data, 2);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
