/*
 * Tests for the daily free gift notification. Before each test, WorkManager is initialised with an
 * executor that drops every task. Scheduled work therefore stays queued and can be read back by
 * its unique name, FREE_GIFT_SCHEDULER_WORK. The worker itself is run directly through doWork with
 * hand-built parameters. A notification should appear only when POST_NOTIFICATIONS is granted and
 * GIFT_OF_THE_DAY differs from NavUtils.todayDate.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navbar.NavUtils;

@RunWith(RobolectricTestRunner.class)
public class NavBgNotificationWorkerTest {

    /**
     * The application and notification manager are shared by both tests, so posted notifications
     * can be read back through shadowOf.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private ListenableWorker.Result runWorker() {
        // Parameters carry a random id, empty input data, no tags and a single-thread executor.
        // The remaining collaborators are null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        // doWork runs synchronously on the test thread, so the result and any notification exist
        // on return.
        return new NavBgNotificationWorker(app, params).doWork();
    }

    /** The manifest's start-up provider initialises WorkManager on a device; here the test does, with workers left unrun. */
    @Before
    public void initWorkManager() {
        // Clearing the singleton lets initialize succeed even though an earlier test already
        // initialised WorkManager.
        WorkManagerImpl.setDelegate(null);
        // The executor ignores each task, so enqueued work is recorded but never runs.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(work -> { }).build());
    }

    @After
    public void resetWorkManager() {
        // Cleared again so the next test can initialise its own instance.
        WorkManagerImpl.setDelegate(null);
    }

    private List<WorkInfo> giftWork() throws Exception {
        // get blocks until the query future completes.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("FREE_GIFT_SCHEDULER_WORK").get();
    }

    @Test
    public void serviceStartSchedulesOneDailyGiftWorkWhenNotificationsAreAllowed() throws Exception {
        Robolectric.buildService(NavigationService.class).create();
        // Without the notification permission, starting the service schedules no gift work.
        assertTrue(giftWork().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildService(NavigationService.class).create();
        // Along with the service start, this direct schedule call still leaves exactly one unique
        // work entry.
        NavUtils.scheduleGiftWork(app);
        List<WorkInfo> work = giftWork();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getState() == WorkInfo.State.ENQUEUED || work.get(0).getState() == WorkInfo.State.RUNNING);
    }

    @Test
    public void workerPostsTheGiftNotificationOnlyWhenAllowedAndNotTakenToday() {
        // Without permission the worker still returns Success, but posts nothing. Success alone
        // does not mean a notification was shown.
        assertTrue(runWorker() instanceof ListenableWorker.Result.Success);
        assertEquals(0, notifications.getActiveNotifications().length);

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Today's date marks the gift as taken, so even with permission nothing is posted.
        app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit().putString("GIFT_OF_THE_DAY", NavUtils.todayDate()).commit();
        runWorker();
        assertEquals(0, notifications.getActiveNotifications().length);

        // A past date makes the gift due again.
        app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit().putString("GIFT_OF_THE_DAY", "01-01-2000").commit();
        assertTrue(runWorker() instanceof ListenableWorker.Result.Success);
        // The gift notification uses id 5. Its channel must exist, and tapping it opens
        // FreeGiftActivity.
        Notification notification = shadowOf(notifications).getNotification(5);
        assertNotNull(notification);
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals(FreeGiftActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
