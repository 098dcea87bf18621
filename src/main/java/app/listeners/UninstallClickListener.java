package app.listeners;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.Darclass;

/**
 * Click handler that removes the app's Darclass device-admin component if it is active, then opens
 * the system uninstall prompt for this app's own package.
 */
public final class UninstallClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UninstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        String packageName = this.activity.getPackageName();
        // The admin is identified by a ComponentName built from this activity's package and the
        // Darclass class.
        ComponentName component = new ComponentName(this.activity, Darclass.class);
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) this.activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // An active device admin has to be removed before the app can be uninstalled
        if (devicePolicyManager.isAdminActive(component)) {
            devicePolicyManager.removeActiveAdmin(component);
        }
        // A package: URI with ACTION_DELETE asks the system to uninstall the named package;
        // startActivity returns at once, so the uninstall itself is completed or cancelled outside
        // this method.
        Uri uri = Uri.parse("package:" + packageName);
        Intent unInstallIntent = new Intent(Intent.ACTION_DELETE, uri);
        this.activity.startActivity(unInstallIntent);
    }
}
