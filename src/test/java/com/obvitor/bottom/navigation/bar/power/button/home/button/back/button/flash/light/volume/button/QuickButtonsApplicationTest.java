/*
 * Checks the ad-settings start-up run by the application object, and its counter of started
 * activities. Robolectric has already run onCreate before each test, so the first test sees
 * initialisation finished, and a second onCreate must reuse the same settingsService and queue
 * nothing. The second test forces the shared singleton into the in-progress state, where onCreate
 * only queues an InitCallback.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.Monetization.ViewRewardedAdActivity;

import adsclient.AdsSettingsManager;
import adsclient.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class QuickButtonsApplicationTest {

    private final QuickButtonsApplication app = (QuickButtonsApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startUpInitialisesAdsOnceAndCallsBack() {
        AdsSettingsManager ads = AdsSettingsManager.getInstance();
        assertTrue(ads.isInitialized);
        assertFalse(ads.isInitializing);
        assertTrue(ads.pendingListeners.isEmpty());

        SettingsService service = ads.settingsService;
        app.onCreate();
        assertSame(service, ads.settingsService);
        assertTrue(ads.pendingListeners.isEmpty());
    }

    @Test
    public void startDuringInitialisationOnlyQueuesItsCallback() {
        AdsSettingsManager ads = AdsSettingsManager.getInstance();
        ads.isInitialized = false;
        ads.isInitializing = true;
        // The finally block completes initialisation even if an assertion fails, so the shared
        // singleton is not left half-initialised for later tests.
        try {
            app.onCreate();
            assertEquals(1, ads.pendingListeners.size());
            assertTrue(ads.pendingListeners.get(0) instanceof InitCallback);
            assertFalse(ads.isInitialized);
        } finally {
            // initialize runs the queued callback and empties pendingListeners, which the two
            // checks after the block confirm.
            ads.initialize(app);
        }
        assertTrue(ads.isInitialized);
        assertTrue(ads.pendingListeners.isEmpty());
    }

    @Test
    public void countsStartedActivities() {
        // The counter rises on start and falls on stop, so setup() takes it to 1 and
        // pause().stop() brings it back to 0.
        ActivityController<ViewRewardedAdActivity> screen = Robolectric.buildActivity(ViewRewardedAdActivity.class).setup();
        assertEquals(1, app.startedActivityCount);
        screen.pause().stop();
        assertEquals(0, app.startedActivityCount);
    }
}
