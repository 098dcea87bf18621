/*
 * Sets up app-wide pieces when the process starts. It begins ads initialization unless already
 * underway, creates the shared billing repository, and counts started activities to notice when
 * the app goes to the background. obtainBillingClient shares that repository through a static
 * field and replaces it when its inner client is missing or reads 0 or 3.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import sdk.ParallelInitTask;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import adsflags.AdapterCreator;
import ads.internal.client.AdsFlag;
import adsflags.FlagRegistry;
import adsflags.InitExperiments;

import app.ads.AppOpenAdManager;
import app.billing.BillingRepository;

import adsclient.AdsConfig;
import adsclient.AdsSettingsManager;
import adsclient.BackgroundInitTask;
import adsclient.InitStatusCallback;

import adsutil.AdsExecutors;
import adsutil.AdsLog;

public class QuickButtonsApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static BillingRepository billingClient;
    public int startedActivityCount = 0;

    /**
     * Returns the cached repository when its inner client exists and reads neither 0 nor 3;
     * otherwise it builds a new one and stores it in the static field. Example: a read of 2 reuses
     * the cache, and a read of 3 replaces it.
     */
    public static BillingRepository obtainBillingClient(Context context) {
        if (billingClient != null) {
            if (billingClient.billingClient != null) {
                int connectionState = billingClient.billingClient.a;
                // Reuse the client unless its connection state is 0 or 3
                if (connectionState != 3 && connectionState != 0) {
                    return billingClient;
                }
            }
        }
        Log.e("MAREK-BILLING", "CREATED");
        a2.c_2.a_2 builder = new a2.c_2.a_2(context.getApplicationContext());
        billingClient = new BillingRepository(builder);
        return billingClient;
    }



    /**
     * Ads setup makes a three-way check under listenerLock. If a start is in progress, it queues
     * the callback; if initialization has finished, it only queries the status. Otherwise this
     * call marks itself as initializing and does the work. The billing repository is then built
     * regardless, overwriting any cached one.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        {
            InitCallback callback = new InitCallback();

            AdsSettingsManager instance = AdsSettingsManager.getInstance();

            boolean startInitialization = false;
            synchronized (instance.listenerLock) {
                if (instance.isInitializing) {
                    instance.pendingListeners.add(callback);
                } else if (instance.isInitialized) {
                    instance.getInitializationStatus();
                } else {
                    instance.isInitializing = true;
                    instance.pendingListeners.add(callback);
                    startInitialization = true;
                }

            }

            // The start runs outside listenerLock but under initLock. A RemoteException from the
            // settings service is logged, and initialization continues.
            if (startInitialization) {
                synchronized (instance.initLock) {
                    try {
                        instance.connect(this);
                        instance.settingsService.setInitializationCallback(new InitStatusCallback(instance));
                        instance.settingsService.setAdapterCreator(new AdapterCreator());
                    } catch (RemoteException e) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                    }
                    FlagRegistry.initialize(this);
                    // Thread choice: the background executor when its experiment and the
                    // on-background flag are both true, the parallel executor when the parallel
                    // experiment and the same flag are true, and the calling thread otherwise.
                    // Example: background off, parallel on and flag on gives the parallel
                    // executor.
                    boolean backgroundInitEnabled = ((Boolean) InitExperiments.backgroundInit.getValue()).booleanValue();
                    AdsFlag initFlag = FlagRegistry.initOnBackgroundFlag;
                    if (backgroundInitEnabled && ((Boolean) AdsConfig.instance.flags.get(initFlag)).booleanValue()) {
                        AdsLog.info("Initializing on bg thread");
                        AdsExecutors.background.execute(new BackgroundInitTask(instance, this));
                    } else if (((Boolean) InitExperiments.parallelInit.getValue()).booleanValue() && ((Boolean) AdsConfig.instance.flags.get(initFlag)).booleanValue()) {
                        AdsExecutors.parallel.execute(new ParallelInitTask(instance, this));
                    } else {
                        AdsLog.info("Initializing on calling thread");
                        instance.initialize(this);
                    }
                }
            }

        }
        a2.c_2.a_2 builder = new a2.c_2.a_2(getApplicationContext().getApplicationContext());
        billingClient = new BillingRepository(builder);
        // Registered last, so activity start and stop counting begins only after setup.
        this.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The count rises on every start and drops on every stop, so it reaches 0 only when no
        // activity is started. A stop caused by rotation or another configuration change is
        // excluded, so it is not taken for leaving the app.
        boolean changingConfigurations = activity.isChangingConfigurations();
        startedActivityCount--;
        // The app has moved to the background
        if (startedActivityCount == 0 && !changingConfigurations) {

            AppOpenAdManager.getInstance();
            AppOpenAdManager.getInstance();
            AppOpenAdManager.getInstance();
            AppOpenAdManager.getInstance();

        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
