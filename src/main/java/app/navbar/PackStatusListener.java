/*
 * Handles the result of the pack-state query that BackgroundManager.applyBackground issues when
 * its pack has no assets path. When the pack's status is 7, it calls requestPack on that manager,
 * which registers the progress listener and starts a fetch. A missing entry, any other status, or
 * any exception from reading the result leads to no further action.
 */
package app.navbar;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class PackStatusListener implements OnCompleteListener<AssetPackStates> {

    public final String packName;
    public final BackgroundManager packManager;

    public PackStatusListener(BackgroundManager packManager, String packName) {
        this.packManager = packManager;
        this.packName = packName;
    }

    @Override
    public final void onComplete(Task<AssetPackStates> task) {
        try {
            AssetPackStates states = task.getResult();
            AssetPackState packState = states.packStates().get(packName);
            if (packState != null) {
                int status = packState.status();
                // Only status 7 leads to a new request. Every other status is left alone here.
                if (status == 7) {
                    packManager.requestPack();
                }
            }
        } catch (Exception e) {
            // failures while reading the pack state are ignored
        }
    }

}
