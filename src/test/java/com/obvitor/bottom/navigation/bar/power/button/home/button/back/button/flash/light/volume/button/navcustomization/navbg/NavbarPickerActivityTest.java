/*
 * Robolectric tests for the image picker of one background category. start builds the same extras
 * the category list sends and launches through setup, which also fetches the category's asset
 * pack. A successful fetch shows "100 %", hides the progress section and fills the grid with one
 * row per image. A failed fetch is forced by pointing AssetPackManager.SOURCE_PROPERTY at an empty
 * temporary folder. The @After method clears that property so later tests read packs from the
 * default source.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.play.core.assetpacks.AssetPackManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mapping.NavFeatureMapper;
import app.transport.NavEnumHelper;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.Rows;

@RunWith(RobolectricTestRunner.class)
public class NavbarPickerActivityTest {

    /**
     * The count extra comes from NavFeatureMapper.imageCount of the value that NavEnumHelper gives
     * for the name. This keeps the grid size consistent with the category list.
     */
    private static NavbarPickerActivity start(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavbarPickerActivity.class)
                .putExtra("NAV_CATEGORY_EXTRA", category)
                .putExtra("NAV_CATEGORY_COUNT_EXTRA", NavFeatureMapper.imageCount(NavEnumHelper.categoryValueOf(category)));
        return Robolectric.buildActivity(NavbarPickerActivity.class, intent).setup().get();
    }

    @After
    public void restorePackSource() {
        // Clearing here also restores the source when a test fails before its own clearProperty
        // call.
        System.clearProperty(AssetPackManager.SOURCE_PROPERTY);
    }

    @Test
    public void fetchesThePackThenAPickIsSavedAndSent() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SMART_NAVIGATION", 0);
        // A gift entry is stored first, so the pick can be shown to remove it.
        prefs.edit().putString("GIFT_OF_THE_DAY", "01-01-2024").commit();
        NavbarPickerActivity activity = start("OCEAN");
        // The fetch has already finished within setup, so no looper idling is needed before these
        // checks.
        assertEquals("100 %", activity.statusText.getText().toString());
        assertEquals(View.GONE, activity.progressSection.getVisibility());
        assertEquals(3, activity.rv.getAdapter().getItemCount());

        Rows.click(activity.rv, 1);
        // Expected layout is filesDir/assetpacks/<name>_asset_pack/nav_bg_<name>_<position>.jpg in
        // lower case. Clicking position 1 of OCEAN gives nav_bg_ocean_1.jpg and saves NAVBAR_BG_ID
        // 1.
        String path = activity.getFilesDir() + "/assetpacks/ocean_asset_pack/nav_bg_ocean_1.jpg";
        assertTrue(new File(path).isFile());
        assertEquals(1, prefs.getInt("NAVBAR_BG_ID", -1));
        assertEquals(path, prefs.getString("BG_ACTIVE_PREF", null));
        assertEquals("OCEAN", prefs.getString("NAVBAR_BG_CATEGORY", null));
        assertFalse(prefs.contains("GIFT_OF_THE_DAY"));
        // The pick is also sent on as a command intent carrying the request name and the chosen
        // file path.
        Intent intent = Rows.nextCommand();
        assertEquals("REQUEST_CHANGE_NAV_BG", intent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(path, intent.getStringExtra("path"));
    }

    @Test
    public void everyCategoryOpensItsOwnPackWithAllItsImages() {
        // Values 2 to 9 are the same eight categories that fill the list screen.
        for (int value = 2; value <= 9; value++) {
            String name = NavEnumHelper.categoryName(value);
            NavbarPickerActivity activity = start(name);
            assertEquals(name.toLowerCase() + "_asset_pack", activity.assetPackName);
            int count = NavFeatureMapper.imageCount(value);
            assertEquals(count, activity.rv.getAdapter().getItemCount());
            String folder = activity.getFilesDir() + "/assetpacks/" + activity.assetPackName + "/nav_bg_" + name.toLowerCase() + "_";
            // Files are numbered from 0 to count - 1. For OCEAN, with count 3, files _0 to _2
            // exist and _3 does not.
            assertTrue(new File(folder + (count - 1) + ".jpg").isFile());
            assertFalse(new File(folder + count + ".jpg").exists());
        }
    }

    @Test
    public void failedFetchShowsRetryWhichFetchesAgain() throws Exception {
        // An empty temporary folder as the pack source makes the first fetch fail.
        System.setProperty(AssetPackManager.SOURCE_PROPERTY, Files.createTempDirectory("nopacks").toString());
        NavbarPickerActivity activity = start("SPACE");
        assertEquals(View.VISIBLE, activity.failedSection.getVisibility());
        assertEquals(View.GONE, activity.progressSection.getVisibility());
        // The grid gets no adapter until a fetch succeeds.
        assertNull(activity.rv.getAdapter());

        // The property is cleared before the retry, so the second fetch reads the normal packs.
        System.clearProperty(AssetPackManager.SOURCE_PROPERTY);
        activity.retryButton.performClick();
        // Runs everything the retry posted to the main looper before checking the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.failedSection.getVisibility());
        assertEquals(3, activity.rv.getAdapter().getItemCount());
    }
}
