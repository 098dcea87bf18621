// Stands in for Play Asset Delivery's AssetPackManagerFactory, not served.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Returns one cached AssetPackManager per application context, kept in a synchronized weak-keyed
 * map.
 */
public final class AssetPackManagerFactory {
    private static final Map<Context, AssetPackManager> managers = new WeakHashMap<>();

    private AssetPackManagerFactory() {
    }

    /** One manager per application. */
    public static synchronized AssetPackManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        AssetPackManager manager = managers.get(appContext);
        if (manager == null) {
            manager = new AssetPackManager(appContext);
            managers.put(appContext, manager);
        }
        return manager;
    }
}
