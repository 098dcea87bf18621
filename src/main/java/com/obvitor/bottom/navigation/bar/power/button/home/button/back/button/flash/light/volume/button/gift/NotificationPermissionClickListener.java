/*
 * Handles taps on the applied-gift notify row. If notification permission is already granted, it
 * schedules the gift work. On API 33 or later, while the stored denial count is at most 1, it asks
 * for POST_NOTIFICATIONS with request code 104, and FreeGiftActivity handles the answer. Otherwise
 * it shows the granted snackbar without asking.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.navbar.NavUtils;

public final class NotificationPermissionClickListener
        implements View.OnClickListener {

    public final AppliedGiftView appliedGiftView;

    public NotificationPermissionClickListener(AppliedGiftView appliedGiftView) {
        this.appliedGiftView = appliedGiftView;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a FreeGiftActivity. This cast runs before the try, so a listener of
        // another type throws out of onClick.
        FreeGiftActivity activity = (FreeGiftActivity) appliedGiftView.listener;

        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                // already have notification permission, schedule the gift work immediately
                NavUtils.scheduleGiftWork(activity.getApplicationContext());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
                            .getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0) <= 1) {
                // user hasn't permanently denied already, ask for permission again
                ActivityCompat.requestPermissions(activity, new String[] {
                        Manifest.permission.POST_NOTIFICATIONS }, 104);
            } else {
                // give similar feeling to the user
                activity.showNotificationGranted();
            }
        } catch (Exception e) { }
    }
}
