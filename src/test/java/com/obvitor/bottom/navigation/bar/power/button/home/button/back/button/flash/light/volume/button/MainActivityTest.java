/*
 * Drives MainActivity under Robolectric through its switches, feature tiles, back-side choice,
 * sliders, rating and notification prompts, billing and error path. Each test checks both the
 * SMART_NAVIGATION preferences and the commands sent to NavigationService. Before each test the
 * accessibility service is switched on and listed as running. start() builds the activity and runs
 * pending main-looper work. sent() and opened() drain what the app produced since their last call,
 * so tests call them first to drop start-up output before checking a step.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.android.billingclient.api.Purchase;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs.NavFeature;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.Darclass;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same preferences file the activity uses, so tests can seed values before start() and read
     * what clicks saved.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

    @Before
    public void serviceIsOn() {
        AndroidHost.enableNavigationService(app);
    }

    /**
     * Idling the main looper lets posted start-up work, such as commands, dialogs and fragment
     * transactions, run before any assertion looks for it.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private List<String> sent() {
        return AndroidHost.takeCommands(app);
    }

    /**
     * Short class name of the last entry takeStartedActivities returns. Draining also clears the
     * list, so each call sees only starts made since the previous one.
     */
    private String opened() {
        List<Intent> started = AndroidHost.takeStartedActivities(app);
        return started.get(started.size() - 1).getComponent().getShortClassName();
    }

    @Test
    public void firstStartShowsDefaultsSendsThemAndLinksOn() {
        // hasNavbar true makes the smart-nav callout visible; the later start with false hides it.
        prefs.edit().putBoolean("hasNavbar", true).commit();
        MainActivity a = start();
        assertTrue(a.navigationCheckBox.isChecked() && a.featureCheckBox.isChecked());
        assertEquals(View.VISIBLE, a.navigationExpandedSection.getVisibility());
        assertEquals(View.VISIBLE, a.featureUnlockedExpanded.getVisibility());
        // From API 28 the power button starts on, like the other three features.
        for (View tile : asList(a.featurePowerButton, a.featureVolumeButton, a.featureTorchButton, a.featureNotificationsButton)) {
            assertTrue(tile.isSelected());
        }
        // With nothing stored, exactly two commands go out at start: the default LEFT back side
        // and the power button.
        assertEquals(asList("BACK_BUTTON_LEFT", "POWER_BUTTON_SHOW"), sent());
        // Slider progress is kept in pixels, so the defaults of 18 dp for icon size and 250 dp for
        // spacing are compared after dpToPx.
        assertEquals(NavUtils.dpToPx(app, 18), a.iconSizeSeek.getProgress());
        assertEquals(NavUtils.dpToPx(app, 250), a.iconSpaceSeek.getProgress());

        // Each link starts one activity, and opened() drains after every click, so each check sees
        // only that click's start.
        a.findViewById(R.id.free_gift_callout_cta).performClick();
        assertEquals(".gift.FreeGiftActivity", opened());
        a.smartNavCalloutSection.performClick();
        assertEquals(".navcustomization.advanced.AdvancedNavSettingsActivity", opened());
        a.navBarCustomizeCta.performClick();
        assertEquals(".navcustomization.featurelist.NavFeatureListActivity", opened());
        a.goProLayout.performClick();
        assertEquals(".promotions.GoProActivity", opened());

        prefs.edit().putBoolean("hasNavbar", false).commit();
        assertEquals(View.GONE, start().smartNavCalloutSection.getVisibility());
    }

    @Test
    public void storedChoicesAreRestoredNotDefaulted() {
        // Stored values win over defaults: the features switch is off, the back side is RIGHT and
        // the torch is disabled. Volume has nothing stored and stays selected.
        prefs.edit().putBoolean("FEATURE_BUTTONS_TOGGLE", false).putString("BACK_BUTTON_PREFERENCE", "RIGHT").commit();
        SmartNavPrefs.disableFeature(app, NavFeature.FEATURE_TORCH_BUTTON);
        MainActivity a = start();
        assertFalse(a.featureCheckBox.isChecked());
        assertEquals(View.VISIBLE, a.featuresUnlockedCollapsed.getVisibility());
        assertFalse(a.featureTorchButton.isSelected());
        assertFalse(SmartNavPrefs.isFeatureEnabled(app, NavFeature.FEATURE_TORCH_BUTTON));
        assertTrue(a.featureVolumeButton.isSelected());
        // The stored RIGHT side is sent as the first start-up command.
        assertEquals("BACK_BUTTON_RIGHT", sent().get(0));
    }

    @Test
    public void switchesSaveSwapSectionsAndCommandTheService() {
        MainActivity a = start();
        // Drops the start-up commands so only the clicks' commands are compared.
        sent();
        a.navigationCheckBox.performClick();
        assertFalse(prefs.getBoolean("NAVIGATION_BUTTONS_TOGGLE", true));
        assertEquals(View.VISIBLE, a.navigationCollapsedSection.getVisibility());
        assertEquals(View.GONE, a.navigationExpandedSection.getVisibility());
        a.navigationCheckBox.performClick();
        assertEquals(View.VISIBLE, a.navigationExpandedSection.getVisibility());
        a.featureCheckBox.performClick();
        assertFalse(prefs.getBoolean("FEATURE_BUTTONS_TOGGLE", true));
        assertEquals(View.GONE, a.featureUnlockedExpanded.getVisibility());
        a.featureCheckBox.performClick();
        assertTrue(prefs.getBoolean("FEATURE_BUTTONS_TOGGLE", false));
        // Switching a bar off sends only its HIDE command. Switching it on sends SHOW and then a
        // forced UNDOCK.
        assertEquals(asList("HIDE_NAVIGATION_BAR", "SHOW_NAVIGATION_BAR", "UNDOCK_NAVIGATION_BAR_FORCED",
                "HIDE_FEATURE_BAR", "SHOW_FEATURE_BAR", "UNDOCK_FEATURE_BAR_FORCED"), sent());
        assertTrue(a.navigationCheckBox.isEnabled() && a.featureCheckBox.isEnabled());
    }

    @Test
    public void tilesAndBackSideToggleAndNothingPassesWhileAChangeApplies() {
        MainActivity a = start();
        sent();
        for (View tile : asList(a.featurePowerButton, a.featureVolumeButton, a.featureTorchButton, a.featureNotificationsButton)) {
            tile.performClick();
            assertFalse(tile.isSelected());
        }
        assertFalse(SmartNavPrefs.isFeatureEnabled(app, NavFeature.FEATURE_POWER_BUTTON));
        assertEquals(asList("POWER_BUTTON_HIDE", "HIDE_VOLUME_FEATURE", "HIDE_FLASHLIGHT_FEATURE",
                "HIDE_NOTIFICATIONS_FEATURE"), sent());

        // While navigationChangePending is set, tile and back-side clicks are ignored: nothing is
        // sent and the stored side stays LEFT.
        a.navigationChangePending = true;
        a.featureTorchButton.performClick();
        a.backButtonRight.performClick();
        assertEquals(Collections.emptyList(), sent());
        assertEquals("LEFT", SmartNavPrefs.getBackButtonPreference(app));
        a.navigationChangePending = false;

        // RIGHT is clicked twice but sent once, so a click on the side already chosen sends
        // nothing.
        a.featurePowerButton.performClick();
        a.featureTorchButton.performClick();
        a.backButtonRight.performClick();
        a.backButtonRight.performClick();
        assertTrue(a.featureTorchButton.isSelected());
        assertTrue(SmartNavPrefs.isFeatureEnabled(app, NavFeature.FEATURE_POWER_BUTTON));
        assertEquals("RIGHT", SmartNavPrefs.getBackButtonPreference(app));
        assertEquals(app.getColor(R.color.navigation_button_text_color_selected), a.backButtonRight.getCurrentTextColor());
        assertEquals(asList("POWER_BUTTON_SHOW", "SHOW_FLASHLIGHT_FEATURE", "BACK_BUTTON_RIGHT"), sent());
        assertTrue(a.navigationCheckBox.isEnabled() && a.featureCheckBox.isEnabled());
    }

    @Test
    public void belowApi28PowerNeedsScreenOffFirstAndGiftWorkNeedsNoPrompt() throws Exception {
        // WorkManager is reset and given an executor that never runs anything, so the gift work is
        // only enqueued and can be counted.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(work -> { }).build());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static shared with later tests, so the finally block restores it along with
        // the WorkManager delegate.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            MainActivity a = start();
            // At API 27 no notification permission is requested, while the gift work is still
            // enqueued once.
            assertFalse(askedForNotifications());
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("FREE_GIFT_SCHEDULER_WORK").get().size());
            // Below API 28 power starts off and sends nothing until screen-off access is granted.
            assertFalse(a.featurePowerButton.isSelected());
            assertFalse(sent().contains("POWER_BUTTON_SHOW"));
            // The activate button closes the dialog and starts ScreenOff for a result.
            a.screenOffDialog.findViewById(R.id.permission_activate).performClick();
            assertFalse(a.screenOffDialog.isShowing());
            assertEquals(".features.ScreenOff", shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
            // Answering request code 108 with RESULT_OK selects power, saves it and sends
            // POWER_BUTTON_SHOW once.
            AndroidHost.deliverResult(a, 108, Activity.RESULT_OK, null);
            assertTrue(a.featurePowerButton.isSelected());
            assertTrue(SmartNavPrefs.isFeatureEnabled(app, NavFeature.FEATURE_POWER_BUTTON));
            assertEquals(Collections.singletonList("POWER_BUTTON_SHOW"), sent());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            WorkManagerImpl.setDelegate(null);
        }
    }

    @Test
    public void slidersSaveAndSendWithinTheirLimits() {
        MainActivity a = start();
        AndroidHost.takeServiceIntents(app);
        // Progress 1 is below the size minimum, so it is raised to 10 dp in pixels before being
        // saved and sent.
        a.iconSizeSeek.setProgress(1);
        int width = a.iconSpaceSeek.getMax();
        // Spacing at its maximum is sent unchanged, and a fresh activity restores it from the
        // preferences.
        a.iconSpaceSeek.setProgress(width);
        List<Intent> sent = AndroidHost.takeServiceIntents(app);
        assertEquals("UPDATE_ICON_SIZE", sent.get(0).getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(NavUtils.dpToPx(app, 10), sent.get(0).getIntExtra("UPDATE_ICON_SIZE_EXTRA", 0));
        assertEquals(NavUtils.dpToPx(app, 10), prefs.getInt("NAV_ICON_SIZE_PREF", 0));
        assertEquals("UPDATE_NAV_ICON_SPACING", sent.get(1).getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(width, sent.get(1).getIntExtra("UPDATE_NAV_ICON_SPACING_EXTRA", 0));
        assertEquals(width, start().iconSpaceSeek.getProgress());
    }

    @Test
    public void ratingSheetOnEveryThirdStartUntilRated() {
        // The sheet shows on the third start only, and the stored counter is back at 0 afterwards.
        assertNull(start().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
        assertNull(start().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
        assertNotNull(start().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
        assertEquals(0, prefs.getInt("RATING_POPUP_THRESHOLD_NAME", -1));
        // Once HAS_USER_RATED is set, a start that would otherwise reach the threshold shows no
        // sheet.
        prefs.edit().putBoolean("HAS_USER_RATED", true).putInt("RATING_POPUP_THRESHOLD_NAME", 2).commit();
        assertNull(start().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
    }

    /**
     * Drains the started activities and reports whether any of them was a runtime permission
     * request.
     */
    private boolean askedForNotifications() {
        boolean asked = false;
        for (Intent intent : AndroidHost.takeStartedActivities(app)) {
            asked |= PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
        }
        return asked;
    }

    @Test
    public void notificationPermissionIsAskedTwiceAtMost() {
        MainActivity a = start();
        assertTrue(askedForNotifications());
        // Each denial raises the stored denied count and shows a dialog. Its grant button closes
        // the dialog and asks again.
        AndroidHost.answerPermission(a, 10, "android.permission.POST_NOTIFICATIONS", false);
        assertEquals(1, prefs.getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0));
        Dialog denied = ShadowDialog.getLatestDialog();
        denied.findViewById(R.id.notification_permission_denied_grant_cta).performClick();
        assertFalse(denied.isShowing());
        assertTrue(askedForNotifications());

        AndroidHost.answerPermission(a, 10, "android.permission.POST_NOTIFICATIONS", false);
        assertEquals(2, prefs.getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0));
        // Ignore stores a flag that stops further asks. Once the flag is removed there is still no
        // ask, because two denials have been counted.
        ShadowDialog.getLatestDialog().findViewById(R.id.notification_permission_denied_ignore).performClick();
        assertTrue(prefs.getBoolean("NOTIFICATION_PERMISSION_IGNORED_PREF", false));
        start();
        assertFalse(askedForNotifications());
        prefs.edit().remove("NOTIFICATION_PERMISSION_IGNORED_PREF").commit();
        start();
        assertFalse(askedForNotifications());
    }

    @Test
    public void unpaidUserSeesGoProAndTheStorePrice_buyLeavesItUnpaid() throws Exception {
        AndroidHost.installPlayStore(app);
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.goProLayout.getVisibility());
        a.goProLayout.performClick();
        // The Go Pro screen is built from the intent the click started, so it receives what the
        // app put in that intent.
        GoProActivity pro = Robolectric.buildActivity(GoProActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("$4.99", pro.priceText.getText().toString());
        assertEquals(View.VISIBLE, pro.purchaseButton.getVisibility());
        assertEquals(View.VISIBLE, pro.proContent.getVisibility());

        // A purchase click, followed by idling, shows no dialog and leaves the user unpaid, so Go
        // Pro stays visible.
        pro.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(GiftPreferences.isRatingStepTwoSuccess(pro));
        assertEquals(View.VISIBLE, a.goProLayout.getVisibility());
    }

    @Test
    public void proStateShowsOrHidesGoPro() throws Exception {
        AndroidHost.installPlayStore(app);
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.goProLayout.getVisibility());
        // A purchase of the full-unlock product is handed straight to the shared billing client.
        // The open activity hides Go Pro and switches its icon to the pro image without a restart.
        QuickButtonsApplication.obtainBillingClient(a).handlePurchases(Collections.singletonList(
                new Purchase("{\"productId\":\"qbpro_full_unlock_sku\",\"purchaseState\":1}")));
        assertEquals(View.GONE, a.goProLayout.getVisibility());
        assertEquals(R.drawable.quick_buttons_pro_img, shadowOf(a.appIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateNowOpensTheStoreAndDeleteDropsAdminFirst() {
        MainActivity a = start();
        // Rate now marks the user as rated, closes the dialog and opens this package's listing in
        // the store app.
        a.ratingStarImage.performClick();
        a.ratingDialog.findViewById(R.id.rate_now_button).performClick();
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        assertFalse(a.ratingDialog.isShowing());
        List<Intent> started = AndroidHost.takeStartedActivities(app);
        Intent store = started.get(started.size() - 1);
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // With this app active as device admin, delete first removes the admin and then starts
        // ACTION_DELETE for this package.
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, Darclass.class);
        shadowOf(dpm).setActiveAdmin(admin);
        a.deleteAppButton.performClick();
        assertFalse(dpm.isAdminActive(admin));
        Intent delete = AndroidHost.takeStartedActivities(app).get(0);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
    }

    @Test
    public void serviceNotRunningOpensTheErrorScreen() {
        // Emptying the running-service list overrides the setup from serviceIsOn. The activity
        // then opens ErrorActivity and finishes itself.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.emptyList());
        MainActivity a = start();
        assertEquals(".ErrorActivity", opened());
        assertTrue(a.isFinishing());
    }
}
