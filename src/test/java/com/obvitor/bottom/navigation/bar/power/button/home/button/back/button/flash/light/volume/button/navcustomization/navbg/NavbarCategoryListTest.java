/*
 * Robolectric tests for the background category list screen. Each test sets the SMART_NAVIGATION
 * preferences, builds the activity through setup, and reads row state through the visibility
 * helper. Rows are clicked through Rows, and the next started activity is inspected. A free row
 * starts NavbarPickerActivity with the category name and its image count, while a locked row
 * starts GoProActivity and closes the list.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.mapping.NavFeatureMapper;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.Rows;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

@RunWith(RobolectricTestRunner.class)
public class NavbarCategoryListTest {

    /**
     * Looks up the row at this adapter position through Rows.row, then returns the visibility of
     * its child view with the given id.
     */
    private static int visibility(NavbarCategoryList activity, int position, int id) {
        return Rows.row(activity.categoryList, position).findViewById(id).getVisibility();
    }

    @Test
    public void savedCategoryIsMarkedAndAFreeOneOpensThePickerWithItsCount() {
        // commit writes synchronously, so the saved category is in place before the activity reads
        // it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("SMART_NAVIGATION", 0).edit()
                .putString("NAVBAR_BG_CATEGORY", "FIRE").commit();
        // setup runs create, start and resume, so the list is bound before any assertion.
        ActivityController<NavbarCategoryList> controller = Robolectric.buildActivity(NavbarCategoryList.class).setup();
        NavbarCategoryList activity = controller.get();
        assertEquals(8, activity.adapter.getItemCount());
        // With FIRE saved, only row 1 carries the selected mark, which puts FIRE at position 1.
        assertEquals(View.VISIBLE, visibility(activity, 1, R.id.nav_bg_category_selected));
        assertEquals(View.GONE, visibility(activity, 0, R.id.nav_bg_category_selected));

        Rows.click(activity.categoryList, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavbarPickerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ART", intent.getStringExtra("NAV_CATEGORY_EXTRA"));
        // Row 0 is ART and its count is imageCount(2). Position p thus matches category value p +
        // 2, so the 8 rows cover values 2 to 9.
        assertEquals(NavFeatureMapper.imageCount(2), intent.getIntExtra("NAV_CATEGORY_COUNT_EXTRA", 0));

        // A pick made in the picker shows once the list is resumed.
        activity.getSharedPreferences("SMART_NAVIGATION", 0).edit().putString("NAVBAR_BG_CATEGORY", "ART").commit();
        // The pause and resume cycle lets the list pick up the write made while it was on screen.
        controller.pause().resume();
        assertEquals(View.VISIBLE, visibility(activity, 0, R.id.nav_bg_category_selected));
        assertEquals(View.GONE, visibility(activity, 1, R.id.nav_bg_category_selected));
    }

    @Test
    public void lockedCategoryOpensGoProForFreeUsers() {
        NavbarCategoryList activity = Robolectric.buildActivity(NavbarCategoryList.class).setup().get();
        // With nothing saved about a purchase, row 1 is open and row 2 shows the lock.
        assertEquals(View.GONE, visibility(activity, 1, R.id.nav_bg_category_locked));
        assertEquals(View.VISIBLE, visibility(activity, 2, R.id.nav_bg_category_locked));
        Rows.click(activity.categoryList, 2);
        assertEquals(GoProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After launching GoProActivity, the list finishes itself.
        assertTrue(activity.isFinishing());
    }
}
