/*
 * Receives a custom template ad over Binder and hands it to the native adapter listener.
 * handleTransaction turns the incoming binder into a local object or a proxy.
 * onCustomTemplateAdLoadedListener then caches a wrapper in the shared AdapterBinding, checks the
 * main thread, logs the template id and reports the load.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import adscheck.ThreadChecks;
import adslog.AdsLog;

public final class CustomTemplateAdLoadedListenerStub extends BinderStub implements CustomTemplateAdLoadedListener {
    /**
     * first must hold the loader type that is cast below, and third is the slot where the wrapper
     * is cached.
     */
    public final AdapterBinding holder;

    @Override
    public final boolean handleTransaction(int what, Parcel data, Parcel reply) {
        // Only code 1 is served; returning false reports any other code as not handled.
        if (what != 1) {
            return false;
        }
        NativeCustomTemplateAd customTemplateAd = null;
        // A null binder yields a null ad. An object in the same process is used directly;
        // otherwise the binder is wrapped in a proxy.
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            if (localInterface instanceof NativeCustomTemplateAd) {
                customTemplateAd = (NativeCustomTemplateAd) localInterface;
            } else {
                customTemplateAd = new NativeCustomTemplateAdProxy(binder);
            }
        }
        ParcelUtils.enforceNoDataAvail(data);
        onCustomTemplateAdLoadedListener(customTemplateAd);
        reply.writeNoException();
        return true;
    }

    public CustomTemplateAdLoadedListenerStub(AdapterBinding holder) {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
        this.holder = holder;
    }

    private void onCustomTemplateAdLoadedListener(NativeCustomTemplateAd customTemplateAd) {
        AdapterBinding adapterBinding = this.holder;
        com.google.ads.mediation.e_2 customRenderAdLoader = (com.google.ads.mediation.e_2) adapterBinding.first;
        NativeCustomTemplateAdWrapper wrapper;
        // The wrapper is created once and then reused for later loads
        synchronized (adapterBinding) {
            wrapper = (NativeCustomTemplateAdWrapper) adapterBinding.third;
            // When a wrapper already exists, the ad passed in this call is not wrapped.
            if (wrapper == null) {
                wrapper = new NativeCustomTemplateAdWrapper(customTemplateAd);
                adapterBinding.third = wrapper;
            }
        }
        NativeAdapterListener adapterListener = (NativeAdapterListener) customRenderAdLoader.b;
        ThreadChecks.checkMainThread();
        String templateId = null;
        // The template id only feeds the log line; a RemoteException leaves it null and loading
        // goes on.
        try {
            templateId = wrapper.ad.getCustomTemplateId();
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
        AdsLog.debug("Adapter called onAdLoaded with template id " + templateId);
        // Stored before onAdLoaded so the listener can reach the wrapper during that callback.
        adapterListener.customTemplateAd = wrapper;
        try {
            adapterListener.listener.onAdLoaded();
        } catch (RemoteException e) {
            AdsLog.logRemoteException(e);
        }
    }
}
