package app.navbar;

import com.google.android.play.core.assetpacks.AssetPackState;

import app.assetpack.PackStateSet;
import app.tasks.CompletionCallback;
import app.tasks.PendingTask;

public final class PackStatusListener implements CompletionCallback<PackStateSet> {

    public final String packName;
    public final BackgroundManager packManager;

    public PackStatusListener(BackgroundManager packManager, String packName) {
        this.packManager = packManager;
        this.packName = packName;
    }

    /**
     * The pack is requested again only when its status is 7. A missing entry, any other status, or
     * any exception while reading the result ends here with no UI update.
     */
    @Override
    public final void onComplete(PendingTask result) {
        try {
            PackStateSet assetPackState = (PackStateSet) result.getResult();
            // States are keyed by pack name; a pack absent from the map gives null.
            AssetPackState packState = (AssetPackState) assetPackState.states().get(packName);
            if (packState != null) {
                int status = packState.h();
                if (status == 7) {
                    packManager.requestPack();
                }
            }
        } catch (Exception e) {
            // failures while reading the pack state are ignored
        }
    }

}
