/*
 * Sets up the controls of the applied-gift section found inside the given wrap layout. The notify
 * row gets a NotificationPermissionClickListener and the done button a FinishClickListener, and
 * both are handed this object to reach the activity and listener. Whether the notify row shows is
 * decided once, at construction.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import androidx.core.content.ContextCompat;

import app.freegift.FinishClickListener;

import androidx.appcompat.app.AppCompatActivity;

public final class AppliedGiftView {

    /**
     * A marker interface with no methods; NotificationPermissionClickListener casts the listener
     * to FreeGiftActivity.
     */
    public interface AppliedGiftListener { }

    public final AppCompatActivity activity;
    public RelativeLayout notifyLayout;
    public Button doneButton;
    public final AppliedGiftListener listener;

    public AppliedGiftView(RelativeLayout wrapLayout,
                           AppliedGiftListener listener,
                           AppCompatActivity activity) {
        this.activity = activity;
        this.listener = listener;
        doneButton = wrapLayout.findViewById(R.id.gift_applied_done);
        notifyLayout = wrapLayout.findViewById(R.id.free_gift_applied_notify);
        notifyLayout.setOnClickListener(new NotificationPermissionClickListener(this));
        doneButton.setOnClickListener(new FinishClickListener(this));

        // If permission is not granted, the row stays visible only while the stored denial count
        // is 0 or 1. After a second recorded denial the count is 2 and the row is hidden.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            notifyLayout.setVisibility(View.GONE);
        } else {
            notifyLayout.setVisibility(
                    activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
                            .getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0) <= 1?
                            View.VISIBLE : View.GONE
            );
        }
    }
}
