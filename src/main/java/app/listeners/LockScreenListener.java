/*
 * Click handler that locks the screen, through the service's global lock-screen action on Android
 * 9 (API 28) and later, and through DevicePolicyManager.lockNow on older releases.
 */
package app.listeners;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public final class LockScreenListener implements View.OnClickListener {
    public final NavigationService service;

    public LockScreenListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View it) {
        // Any failure, such as lockNow throwing SecurityException when the app is not an active
        // device admin, is swallowed and the click has no effect.
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.P) {
                this.service.performGlobalAction(NavigationService.GLOBAL_ACTION_LOCK_SCREEN);
            } else {
                // Older releases have no lock-screen global action, so lock through the device admin
                ((DevicePolicyManager) this.service.context.getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
            }
        } catch (Exception e) {
        }
    }
}
