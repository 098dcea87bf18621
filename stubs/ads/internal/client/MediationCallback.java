// Stand-in for the Google Mobile Ads mediation callback of an adapter delegate (the failure it is told of).
package ads.internal.client;

import android.os.RemoteException;

import adserror.AdErrorParcel;

public interface MediationCallback {
    void onFailure(AdErrorParcel error) throws RemoteException;
}
