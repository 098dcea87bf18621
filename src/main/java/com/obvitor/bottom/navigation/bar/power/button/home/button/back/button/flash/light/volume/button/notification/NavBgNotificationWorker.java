/*
 * Background work that reminds the user of the daily free gift. When notifications may be posted
 * and the stored GIFT_OF_THE_DAY value is not today's date, it posts a notification that opens
 * FreeGiftActivity; it reports success either way.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.notification;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.navbar.NavUtils;
import notifications.NotificationHelper;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

public class NavBgNotificationWorker extends Worker {
    @Override
    public final ListenableWorker.Result doWork() {
        // Below API 33 notifications must be enabled; from API 33 POST_NOTIFICATIONS must be
        // granted. Otherwise nothing is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() : ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            Context context = getApplicationContext();
            // A missing value reads as null, which never equals the string from todayDate, so a
            // run with nothing stored posts the notification.
            if (!NavUtils.todayDate().equals(context.getApplicationContext().getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getString("GIFT_OF_THE_DAY", null))) {
                Context context2 = getApplicationContext();
                NotificationCompat.Builder builder = NotificationHelper.create(context2);
                Intent intent = new Intent(context2.getApplicationContext(), FreeGiftActivity.class);
                // The activity starts in a fresh task, clearing whatever task it would otherwise
                // join.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // From API 23 the PendingIntent is immutable; below that it can be sent only once.
                int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
                // The request code is the current time cut to an int, so each post usually gets
                // its own PendingIntent instead of matching an earlier one.
                builder.setContentIntent(PendingIntent.getActivity(context2, (int) System.currentTimeMillis(), intent, pendingIntentFlags));
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context2);
                Notification notification = builder.build();
                // Fixed id 5: a new post replaces one still showing instead of adding a second.
                notificationManager.notify(5, notification);
            }
        }
        // Success even when nothing was posted, so WorkManager does not retry this run.
        return new ListenableWorker.Result.Success();
    }

    public NavBgNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
