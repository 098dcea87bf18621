/*
 * Robolectric tests of the rating sheet that MainActivity shows under the tag ModalBottomSheet,
 * driven by clicking its views and reading the SMART_NAVIGATION preferences. openSheet sets
 * RATING_POPUP_THRESHOLD_NAME to 2 and starts the activity, then drains the main looper so the
 * sheet is attached before it is looked up. Each test checks which step layout is visible, the
 * HAS_USER_RATED and RATING_STEP1_SUCCESS flags, and whether the sheet was removed.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.AndroidHost;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingBottomSheetFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
    private MainActivity activity;

    @Before
    public void serviceIsOn() {
        AndroidHost.enableNavigationService(app);
    }

    /** The main screen on the start where the rating sheet is due. */
    private RatingBottomSheetFragment openSheet() {
        // commit writes the value synchronously before the activity is built.
        prefs.edit().putInt("RATING_POPUP_THRESHOLD_NAME", 2).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (RatingBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    private void click(RatingBottomSheetFragment sheet, int id) {
        // A click needs the sheet's view to exist; idling afterwards runs any posted work, such as
        // the dismissal.
        sheet.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertClosed() {
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
    }

    @Test
    public void noStarsAsksAgainAndOneToFourStarsThank() {
        RatingBottomSheetFragment sheet = openSheet();
        click(sheet, R.id.step1_submit);
        // Submitting with no stars shows the invalid-rating toast and leaves the user unrated.
        assertEquals(app.getString(R.string.invalid_rating), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("HAS_USER_RATED", false));

        // Four stars lead to the thanks step, and submitting already counts as rated.
        sheet.ratingBar.setRating(4);
        click(sheet, R.id.step1_submit);
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        assertEquals(View.VISIBLE, sheet.step2ThanksLayout.getVisibility());
        assertEquals(View.GONE, sheet.step1Layout.getVisibility());
        click(sheet, R.id.step2_thanks_done);
        assertClosed();
    }

    @Test
    public void fiveStarsLeadToTheStoreStepWhichIsRemembered() {
        RatingBottomSheetFragment sheet = openSheet();
        sheet.ratingBar.setRating(5);
        click(sheet, R.id.step1_submit);
        assertEquals(View.VISIBLE, sheet.step2RateNowLayout.getVisibility());
        // Five stars record that step 1 passed, and closing from the store step leaves the user
        // unrated.
        assertTrue(prefs.getBoolean("RATING_STEP1_SUCCESS", false));
        click(sheet, R.id.rating_close);
        assertClosed();
        assertFalse(prefs.getBoolean("HAS_USER_RATED", false));

        sheet = openSheet();
        // Because RATING_STEP1_SUCCESS is saved, the reopened sheet starts at the store step.
        assertEquals(View.VISIBLE, sheet.step2RateNowLayout.getVisibility());
        assertEquals(View.GONE, sheet.step1Layout.getVisibility());
        // This clears earlier recorded starts, so the next list holds only the store Intent.
        AndroidHost.takeStartedActivities(app);
        click(sheet, R.id.step2_rate_playstore);
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        List<Intent> started = AndroidHost.takeStartedActivities(app);
        // The store Intent targets the store app's package and the details page for this app's
        // package.
        assertEquals("com.android.vending", started.get(0).getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), started.get(0).getDataString());
        assertClosed();
    }

    @Test
    public void dontAskMarksRated() {
        RatingBottomSheetFragment sheet = openSheet();
        // Choosing not to be asked again also counts as rated and closes the sheet.
        click(sheet, R.id.dont_ask);
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        assertClosed();
    }
}
