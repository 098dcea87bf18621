package app.assetpack;

import android.content.Context;

/**
 * Holds the context that the asset-pack service is built with.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }
}
