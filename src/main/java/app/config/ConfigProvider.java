/*
 * Resolves an asset-pack service and forwards mediation ad errors, using three untyped references
 * whose meaning depends on which constructor filled them. get() treats adapter as a ContextModule
 * and the other two fields as value providers. It reads the app's manifest metadata and returns
 * the primary provider's value unless a "local_testing_dir" entry exists. onAdFailed treats
 * adapter as an AdEventSink and passes it the error's report form.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import app.aderror.ErrorDetails;
import adslog.AdsLog;
import app.ads.AdEventSink;
import app.ads.AdLoadHost;
import app.ads.MediationBridge;
import app.assetpack.ContextModule;
import app.assetpack.PackService;
import app.assetpack.ScopedProvider;
import app.inject.LazyValue;
import app.inject.ValueProvider;
import app.mediation.MediationCallback;
import app.mediation.MediationListener;

public final class ConfigProvider implements ConfigHandler, MediationCallback, ValueProvider {

    /**
     * The three fields are typed Object because each constructor puts different kinds of values in
     * them, and each method casts them back to the types it needs.
     */
    public final Object context;
    public final Object adapter;
    public final Object callback;

    public ConfigProvider(CustomEventAdapter paramCustomEventAdapter, CustomEventAdapter paramBaseAdLoaderBuilder, MediationListener paramExecutor) {
        this.context = paramCustomEventAdapter;
        this.adapter = paramBaseAdLoaderBuilder;
        this.callback = paramExecutor;
    }

    /**
     * get() relies on this layout: adapter gives the Context, context is the primary source and
     * callback the secondary one.
     */
    public ConfigProvider(ContextModule paramBaseAdLoaderBuilder, ValueProvider paramCallback, ValueProvider paramDisplayListener) {
        this.adapter = paramBaseAdLoaderBuilder;
        this.context = paramCallback;
        this.callback = paramDisplayListener;
    }

    /**
     * onAdFailed casts adapter to AdEventSink, which is what this constructor stores there.
     */
    public ConfigProvider(MediationBridge customEventInterstitial, AdEventSink interstitialAd, AdLoadHost interstitialAdLoadCallback) {
        this.adapter = interstitialAd;
        this.context = interstitialAdLoadCallback;
        this.callback = customEventInterstitial;
    }

    @Override
    public final Object get() {
        Context context = ((ContextModule) this.adapter).getContext();
        ScopedProvider primarySource = ScopedProvider.scoped((ValueProvider) this.context);
        // Both loaders are built before the choice, but get() is called below only on the chosen
        // one.
        LazyValue primaryLoader = new LazyValue(primarySource);
        ScopedProvider secondarySource = ScopedProvider.scoped((ValueProvider) this.callback);
        LazyValue secondaryLoader = new LazyValue(secondarySource);

        // the second source is used only when the manifest declares a local testing directory
        String localTestingDir = null;
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is required for ai.metaData to be filled in. Without it, metaData is
            // null and the primary source would always win.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                localTestingDir = ai.metaData.getString("local_testing_dir");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found is treated like one with no testing entry, so the
            // primary source is used.
            localTestingDir = null;
        }

        PackService service = (PackService) (localTestingDir == null ? primaryLoader.get() : secondaryLoader.get());
        Objects.requireNonNull(service);
        return service;
    }


    @Override
    public final void onAdFailed(ErrorDetails error) {
        try {
            ((AdEventSink) this.adapter).reportError(error.toReport());
        } catch (RemoteException remoteException) {
            // A RemoteException from the sink is logged with an empty message and not rethrown.
            AdsLog.error("", remoteException);
        }
    }
}
