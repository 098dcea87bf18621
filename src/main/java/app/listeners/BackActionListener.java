/*
 * Click handler that has the service perform the global back action and then vibrate; any
 * exception is swallowed, and if the action throws, the vibration is skipped.
 */
package app.listeners;

import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public final class BackActionListener implements View.OnClickListener {
    public final NavigationService service;

    public BackActionListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View it) {
        try {
            this.service.performGlobalAction(NavigationService.GLOBAL_ACTION_BACK);
            this.service.vibrator.vibrate();
        } catch (Exception e) {
        }
    }
}
