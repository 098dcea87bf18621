/*
 * Receives a unified native ad over Binder, wraps it for the adapter's listener and reports that
 * it loaded. Only transaction code 1 is served. That path decodes the binder, stores the wrapped
 * ad on the listener, checks the main thread and calls onAdLoaded.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;

import adscheck.ThreadChecks;
import adslog.AdsLog;
import nativead.NativeAdHandle;

public final class UnifiedNativeAdLoadedListenerStub extends BinderStub implements UnifiedNativeAdLoadedListener {
    public final com.google.ads.mediation.e_2 adapter;

    public UnifiedNativeAdLoadedListenerStub(com.google.ads.mediation.e_2 adapter) {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        this.adapter = adapter;
    }

    @Override
    public final boolean handleTransaction(int what, Parcel data, Parcel reply) {
        if (what == 1) {
            UnifiedNativeAd unifiedNativeAd = null;
            // A null binder gives a null ad, which is still wrapped and delivered. An object in
            // the same process is used directly; otherwise a proxy is built.
            IBinder binder = data.readStrongBinder();
            if (binder == null) {
                unifiedNativeAd = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
                if (localInterface instanceof UnifiedNativeAd) {
                    unifiedNativeAd = (UnifiedNativeAd) localInterface;
                } else {
                    unifiedNativeAd = new UnifiedNativeAdProxy(binder);
                }
            }
            // Runs after the single binder is read, so the request carries no further arguments.
            ParcelUtils.enforceNoDataAvail(data);
            NativeAdHandle nativeAd = new NativeAdHandle(unifiedNativeAd);
            com.google.ads.mediation.a_2 mappedNativeAd = new com.google.ads.mediation.a_2(nativeAd);
            NativeAdapterListener adLoader = (NativeAdapterListener) adapter.b;
            AbstractAdViewAdapter abstractAdViewAdapter = adapter.a;
            ThreadChecks.checkMainThread();
            AdsLog.debug("Adapter called onAdLoaded.");
            // Set before onAdLoaded so the listener can read the mapped ad during that callback.
            adLoader.unifiedMapper = mappedNativeAd;
            if (!(abstractAdViewAdapter instanceof AdMobAdapter)) {
                Object object = new Object();
                new ResultHolder();
                synchronized (object) {
                }
            }
            try {
                // A RemoteException from onAdLoaded is only logged, and the reply still reports no
                // exception.
                adLoader.listener.onAdLoaded();
            } catch (RemoteException e) {
                AdsLog.logRemoteException(e);
            }
            reply.writeNoException();
            return true;
        }
        // Returning false reports any other code as not handled.
        return false;
    }
}
