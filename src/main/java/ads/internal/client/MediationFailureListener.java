/*
 * Forwards an ad load failure, converted to its internal error form, to the mediation callback.
 */
package ads.internal.client;

import android.os.RemoteException;

import adserror.LoadError;
import adslog.AdsLog;
import mediation.AdLoadFailureListener;

public final class MediationFailureListener implements AdLoadFailureListener {
    /**
     * Receives each failure reported through onFailure.
     */
    public final MediationCallback adapterDelegate;
    public final MediationAdapterListener listener;

    @Override
    public final void onFailure(LoadError error) {
        // A RemoteException is logged and swallowed, so the failure path never throws back to the
        // caller.
        try {
            this.adapterDelegate.onFailure(error.toInternalError());
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
    }

    public MediationFailureListener(MediationCallback adapterDelegate, MediationAdapterListener listener) {
        this.adapterDelegate = adapterDelegate;
        this.listener = listener;
    }
}
