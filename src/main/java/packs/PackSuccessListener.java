package packs;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavbarPickerActivity;

/**
 * Reads the picker's pack state when no installed location was found: status 7 fetches the pack
 * again; any other status, a missing state or a failed query is ignored.
 */
public final class PackSuccessListener implements OnCompleteListener<AssetPackStates> {
    public final NavbarPickerActivity activity;
    public final String packName;

    public PackSuccessListener(NavbarPickerActivity activity, String packName) {
        this.activity = activity;
        this.packName = packName;
    }

    @Override
    public final void onComplete(Task<AssetPackStates> task) {
        try {
            AssetPackState state = task.getResult().packStates().get(packName);
            if (state != null && state.status() == 7) {
                activity.downloadAssetPack();
            }
        } catch (Exception e) {
            // the state could not be read; nothing is shown
        }
    }
}
