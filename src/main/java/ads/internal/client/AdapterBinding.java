/*
 * Three-slot holder whose slots take different types depending on which constructor built it, so
 * each method works only on a matching instance. onFailure needs the callback-first layout and get
 * needs the three-provider layout. The two-loader constructor leaves third null for
 * CustomTemplateAdLoadedListenerStub to fill.
 */
package ads.internal.client;

import android.os.RemoteException;

import adserror.LoadError;
import adslog.AdsLog;
import mediation.AdLoadFailureListener;
import provider.LazyProvider;
import provider.Provider;
import support.ComponentBundle;
import support.CoreComponent;
import support.ListenerComponent;
import support.ServiceComponent;

public final class AdapterBinding implements AdLoadFailureListener, Provider {
    public final Object first;
    public final Object second;
    /**
     * Not final because it may be assigned after construction; CustomTemplateAdLoadedListenerStub
     * sets it while locked on this instance.
     */
    public Object third;

    public AdapterBinding(MediationAdLoader adLoader, MediationLoadCallback loadCallback, MediationAdapterListener adapterListener) {
        this.first = loadCallback;
        this.second = adapterListener;
        this.third = adLoader;
    }

    @Override
    public void onFailure(LoadError error) {
        // A RemoteException from the callback is logged and swallowed, so reporting a failure
        // never throws to the caller.
        try {
            ((MediationLoadCallback) this.first).onFailure(error.toInternalError());
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
    }

    @Override
    public Object get() {
        LazyProvider thirdProvider = (LazyProvider) this.third;
        LazyProvider secondProvider = (LazyProvider) this.second;
        // Arguments are evaluated left to right, so first, second and third are queried in that
        // order.
        return new ComponentBundle((CoreComponent) ((LazyProvider) this.first).get(), (ServiceComponent) secondProvider.get(), (ListenerComponent) thirdProvider.get());
    }

    public AdapterBinding(com.google.ads.mediation.e_2 firstLoader, com.google.ads.mediation.e_2 secondLoader) {
        this.first = firstLoader;
        this.second = secondLoader;
    }

    public AdapterBinding(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.first = firstProvider;
        this.second = secondProvider;
        this.third = thirdProvider;
    }
}
