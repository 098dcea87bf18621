package app.ads;

import android.os.RemoteException;

import adserror.AdErrorParcel;

/**
 * Receives the errors of a custom-event ad across the ads binder.
 */
public interface AdEventSink {
    void reportError(AdErrorParcel error) throws RemoteException;
}
