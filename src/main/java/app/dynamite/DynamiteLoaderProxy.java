/*
 * Binder client proxy that sends module-load requests to a remote loader interface and turns each
 * reply into a RemoteObject. Every method follows one pattern: start a Parcel with obtainData,
 * write its arguments in a fixed order, call transact with a method code, then read a single
 * strong binder from the reply and recycle the reply. The write order and the codes 8, 4, 7 and 2
 * must match the remote side exactly, or the far end reads the wrong fields.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelHelper;
import app.wrapper.RemoteObject;
import app.wrapper.WrappedObject;

public final class DynamiteLoaderProxy extends BaseProxy {
  public DynamiteLoaderProxy(IBinder binder) {
    // The interface name handed to BaseProxy identifies which remote interface this proxy talks
    // to.
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
  }

  public final RemoteObject loadModuleWithContext(WrappedObject wrapper, String moduleId, int version, WrappedObject otherWrapper) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeString(moduleId);
    data.writeInt(version);
    ParcelHelper.writeStrongInterface(data, otherWrapper);
    // Code 8 carries the same fields as loadModule plus a second wrapper written last.
    Parcel reply = transact(data, 8);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    // The binder is read before recycling, because a recycled Parcel must not be read again.
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModule(WrappedObject wrapper, String moduleId, int version) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeString(moduleId);
    data.writeInt(version);
    Parcel reply = transact(data, 4);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModuleCached(WrappedObject wrapper, String moduleId, boolean flag, long value) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeString(moduleId);
    // The boolean goes over the wire as an int, 1 for true and 0 for false.
    data.writeInt(flag ? 1 : 0);
    data.writeLong(value);
    Parcel reply = transact(data, 7);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModuleWithVersion(WrappedObject wrapper, String moduleId, int version) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeString(moduleId);
    data.writeInt(version);
    Parcel reply = transact(data, 2);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
