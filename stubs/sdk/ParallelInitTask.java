// Stand-in for the Google Mobile Ads task that initialises the SDK on the parallel executor.
package sdk;

import android.content.Context;

import adsclient.AdsSettingsManager;

public final class ParallelInitTask implements Runnable {
    public final AdsSettingsManager manager;
    public final Context context;

    public ParallelInitTask(AdsSettingsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
