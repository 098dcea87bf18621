/*
 * Drives the rewarded-ad screen under Robolectric through three outcomes: a watched ad, a failed
 * load, and a switch to the upgrade screen. Each test taps a button and then runs the queued
 * main-looper tasks with idle(), so posted ad callbacks and dialog clicks take effect before the
 * assertions. Static hooks on the ad loaders are reset after every test, so a forced failure or a
 * kept loader does not carry into the next test.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.Monetization;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adclient.UnitLoader;
import app.ads.interstitial.AdLoader;
import app.navbar.GiftPreferences;

@RunWith(RobolectricTestRunner.class)
public class ViewRewardedAdActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity.
     * setup() runs create, start, resume and visible, so the views and dialogs exist from the
     * first line of a test.
     */
    private final ActivityController<ViewRewardedAdActivity> controller = Robolectric.buildActivity(ViewRewardedAdActivity.class).setup();
    private final ViewRewardedAdActivity activity = controller.get();

    @After
    public void tearDown() {
        // Static fields outlive a single test, so without this reset the failure code set by one
        // test would still apply to the next load in the same JVM.
        UnitLoader.failWithCode = null;
        AdLoader.instance = null;
    }

    @Test
    public void watchedAdShowsTheCompleteDialogWhoseDismissalClosesTheScreen() {
        activity.findViewById(R.id.activity_view_rewarded_ad_continue).performClick();
        // The loading dialog shows as soon as the button is clicked. The ad result arrives only
        // when the looper runs, so this check must come before idle().
        assertTrue(activity.loadingDialog.isShowing());
        shadowOf(getMainLooper()).idle();

        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(View.GONE, activity.ctaSection.getVisibility());
        assertEquals(View.GONE, activity.descriptionView.getVisibility());
        // getLatestDialog returns the dialog shown most recently, which here is the completion
        // dialog opened by the ad result.
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing());
        assertFalse(activity.isFinishing());

        // The screen stays open until this dialog's button is clicked. That click's work is
        // posted, so the looper is idled again before checking that the screen is finishing.
        complete.findViewById(R.id.rewarded_ad_success_cta).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadClosesTheScreenAndItsLoadingDialog() {
        // On a forced load error the screen still closes, but the call-to-action section stays
        // visible. On the success path that section is hidden.
        UnitLoader.failWithCode = 2;
        activity.findViewById(R.id.activity_view_rewarded_ad_continue).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, activity.ctaSection.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goProOpensTheUpgradeAndAProUserIsSentBack() {
        activity.findViewById(R.id.activity_view_rewarded_ad_go_pro).performClick();
        assertEquals(GoProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // The pro flag is saved while the upgrade screen is open, and then pause and resume are
        // cycled. This shows the check runs on resume, where a pro user is sent back by finishing
        // this screen.
        GiftPreferences.saveRatingStepTwoSuccess(activity, true);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }
}
