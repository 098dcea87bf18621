/*
 * Click handler that has the service perform the global recents action and then vibrate; an
 * exception from either call skips the rest, and only its stack trace is printed.
 */
package app.listeners;

import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public final class RecentsActionListener implements View.OnClickListener {
    public final NavigationService service;

    public RecentsActionListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View it) {
        try {
            this.service.performGlobalAction(NavigationService.GLOBAL_ACTION_RECENTS);
            this.service.vibrator.vibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
