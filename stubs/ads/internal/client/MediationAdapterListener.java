// Stand-in for the Google Mobile Ads IMediationAdapterListener binder interface (the events an adapter reports).
package ads.internal.client;

import android.os.RemoteException;

import adserror.AdErrorParcel;

public interface MediationAdapterListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;

    void onAdFailedToLoadWithMessage(String message, int code) throws RemoteException;

    void onAdFailedToLoadWithError(AdErrorParcel error) throws RemoteException;
}
