/*
 * Click handler that opens the notification shade through the service's global action, with no
 * vibration and no exception handling, so any exception reaches the click dispatcher.
 */
package app.listeners;

import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public final class NotificationsActionListener implements View.OnClickListener {
    public final NavigationService service;

    public NotificationsActionListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View it) {
        this.service.performGlobalAction(NavigationService.GLOBAL_ACTION_NOTIFICATIONS);
    }
}
