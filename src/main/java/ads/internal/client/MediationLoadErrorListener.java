/*
 * Logs a mediation load failure with the adapter's class name, code, message and domain. It then
 * reports the failure to the adapter listener through three callbacks.
 */
package ads.internal.client;

import android.os.RemoteException;

import adserror.LoadError;
import adslog.AdsLog;
import mediation.AdLoadFailureListener;
import mediation.MediationAdapterInstance;

public final class MediationLoadErrorListener implements AdLoadFailureListener {
    public final MediationAdapterListener listener;
    public final MediationAdapterInstance adapter;

    @Override
    public final void onFailure(LoadError error) {
        try {
            MediationAdapterInstance adapterInstance = this.adapter;
            // getCanonicalName returns null for anonymous or local classes, and the log then shows
            // "null".
            String canonicalName = adapterInstance.getClass().getCanonicalName();
            int code = error.code;
            String message = error.message;
            AdsLog.debug(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + error.domain);
            // All three notifications share one try, so a RemoteException from an earlier one
            // skips the later ones. The order is the full error, then message with code, then the
            // code alone.
            this.listener.onAdFailedToLoadWithError(error.toInternalError());
            this.listener.onAdFailedToLoadWithMessage(message, code);
            this.listener.onAdFailedToLoad(code);
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
    }

    public MediationLoadErrorListener(MediationAdapterListener listener, MediationAdapterInstance adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }
}
