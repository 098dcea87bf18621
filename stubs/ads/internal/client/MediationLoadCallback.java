// Stand-in for the Google Mobile Ads mediation load callback (the failure it is told of).
package ads.internal.client;

import android.os.RemoteException;

import adserror.AdErrorParcel;

public interface MediationLoadCallback {
    void onFailure(AdErrorParcel error) throws RemoteException;
}
