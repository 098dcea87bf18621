/*
 * Covers the screens around the service: splash routing, accessibility consent and permission, the
 * error screen, and the offer to uninstall the free version. nextScreen() reduces the started
 * activities reported by AndroidHost to the short class name of the last one, or null if there are
 * none. Timed routing is checked by idling the main looper for fixed spans. Returns from system
 * screens are simulated with AndroidHost.deliverResult, and enableNavigationService switches the
 * service on between results.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Splash, the permission and error screens, and the free-version uninstall offer. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

    private String nextScreen() {
        List<Intent> started = AndroidHost.takeStartedActivities(app);
        // Only the last started activity counts, so each check sees the most recent transition.
        return started.isEmpty() ? null : started.get(started.size() - 1).getComponent().getShortClassName();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashSavesNavbarThenOpensTheScreenForTheServiceState() {
        // Splash saves hasNavbar during setup and routes after 3000 ms. At 2900 ms nothing has
        // started, and 100 ms later PermissionActivity starts because the service is off.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(prefs.contains("hasNavbar"));
        idle(2900);
        assertEquals(null, nextScreen());
        idle(100);
        assertEquals(".PermissionActivity", nextScreen());
        assertTrue(splash.isFinishing());

        // With the service enabled, the same delay routes to MainActivity.
        AndroidHost.enableNavigationService(app);
        Robolectric.buildActivity(Splash.class).setup();
        idle(3000);
        assertEquals(".MainActivity", nextScreen());

        // This splash is destroyed before its delay elapses, and no screen starts afterwards.
        Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy();
        idle(3000);
        assertEquals(null, nextScreen());
    }

    @Test
    public void themeFollowsTheProFlag() {
        // The theme is FreeTheme unless RATING_STEP2_SUCCESS is saved as true, which switches it
        // to AppTheme.
        assertEquals(R.style.FreeTheme, Robolectric.buildActivity(Splash.class).setup().get().getThemeResId());
        prefs.edit().putBoolean("RATING_STEP2_SUCCESS", true).commit();
        assertEquals(R.style.AppTheme, Robolectric.buildActivity(Splash.class).setup().get().getThemeResId());
    }

    @Test
    public void permissionScreenAsksConsentUntilAgreed() {
        PermissionActivity first = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Declining finishes the screen. Agreeing, further down, saves
        // ACCESSIBILITY_CONSENT_AGREED and dismisses the dialog.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(first.isFinishing());

        Robolectric.buildActivity(PermissionActivity.class).setup();
        consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(prefs.getBoolean("ACCESSIBILITY_CONSENT_AGREED", false));
        assertFalse(consent.isShowing());

        Robolectric.buildActivity(PermissionActivity.class).setup();
        // Once consent is saved, no new dialog is shown, so the latest dialog is still the one
        // dismissed earlier.
        assertEquals(consent, ShadowDialog.getLatestDialog());
    }

    /** The button opens the accessibility settings; back from there, the next screen only once the service is on. */
    private void settingsThenNext(Activity activity, int buttonId, String next) {
        activity.findViewById(buttonId).performClick();
        // The settings screen is opened for a result with request code 7. The screen reacts to the
        // service state rather than the result code, so a cancelled result moves on only after the
        // service is enabled.
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.intent.getAction());
        assertEquals(7, settings.requestCode);
        AndroidHost.deliverResult(activity, 7, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        AndroidHost.enableNavigationService(app);
        AndroidHost.deliverResult(activity, 7, Activity.RESULT_CANCELED, null);
        assertEquals(next, nextScreen());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionScreenGoesOnToMainOnceEnabled() {
        // Consent is stored in advance so that no consent dialog appears on this screen.
        prefs.edit().putBoolean("ACCESSIBILITY_CONSENT_AGREED", true).commit();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        settingsThenNext(activity, R.id.enable_permission_button, ".MainActivity");
    }

    @Test
    public void errorScreenGoesBackToSplashOnceEnabled() {
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        settingsThenNext(activity, R.id.accessibility_button, ".Splash");
    }

    @Test
    public void uninstallOfferAnswersEachOutcome() {
        ActivityController<FreeVersionUninstallActivity> controller =
                Robolectric.buildActivity(FreeVersionUninstallActivity.class).setup();
        FreeVersionUninstallActivity activity = controller.get();
        activity.freeButton.performClick();
        // The uninstall request asks for EXTRA_RETURN_RESULT so that its result code reports the
        // outcome, delivered here under request code 1.
        IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertTrue(uninstall.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));

        // RESULT_CANCELED shows the denied dialog and RESULT_FIRST_USER shows the failed dialog.
        // Each one closes from its own button while the screen stays open.
        AndroidHost.deliverResult(activity, 1, Activity.RESULT_CANCELED, null);
        Dialog denied = ShadowDialog.getLatestDialog();
        denied.findViewById(R.id.uninstall_permission_denied_cta).performClick();
        assertFalse(denied.isShowing());
        AndroidHost.deliverResult(activity, 1, Activity.RESULT_FIRST_USER, null);
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.uninstall_failed_cta).performClick();
        assertFalse(failed.isShowing());
        assertFalse(activity.isFinishing());

        // RESULT_OK routes the same way as the splash screen: to PermissionActivity while the
        // service is off. The manual path, taken once the service is on, leads to MainActivity and
        // finishes the screen.
        AndroidHost.deliverResult(activity, 1, Activity.RESULT_OK, null);
        assertEquals(".PermissionActivity", nextScreen());
        AndroidHost.enableNavigationService(app);
        FreeVersionUninstallActivity skipped = Robolectric.buildActivity(FreeVersionUninstallActivity.class).setup().get();
        skipped.findViewById(R.id.uninstall_manually_cta).performClick();
        assertEquals(".MainActivity", nextScreen());
        assertTrue(skipped.isFinishing());
    }
}
