/*
 * Exercises the colour screen: which palette it lists, which entry is checked for the selected
 * tab, what a tap saves and sends, and how it reacts to pro-state events. A palette is a list of
 * hex strings compared with equals. adapter.selectedIndex is the checked position, or -1 when the
 * saved colour is not in the list. Pro status comes from saveRatingStepTwoSuccess. Events pushed
 * into navState simulate the answers: type 3 for not pro, type 4 for pro.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.colorcustomization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navbar.GiftPreferences;
import app.palette.PaletteList;
import app.palette.ShortPaletteList;
import events.ColorEvent;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.Rows;

@RunWith(RobolectricTestRunner.class)
public class ColorCustomizeActivityTest {

    private static ColorCustomizeActivity start() {
        return Robolectric.buildActivity(ColorCustomizeActivity.class).setup().get();
    }

    /**
     * Only type is set, since that is all the screen's observer is tested on.
     */
    private static ColorEvent event(int type) {
        ColorEvent event = new ColorEvent();
        event.type = type;
        return event;
    }

    @Test
    public void freeUsersGetTheShortPaletteAndProUsersTheFullOne() {
        // Each start() builds a new activity, so the second one reads the pro flag saved in
        // between.
        assertEquals(new ShortPaletteList(), start().adapter.colors);
        GiftPreferences.saveRatingStepTwoSuccess(RuntimeEnvironment.getApplication(), true);
        assertEquals(new PaletteList(), start().adapter.colors);
    }

    @Test
    public void iconTabTapSavesTintClearsBackgroundAndGiftAndSendsTheChange() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SMART_NAVIGATION", 0);
        // Seeds a background image, its category and id, and a gift date. An icon tint change is
        // expected to clear all four.
        prefs.edit().putString("BG_ACTIVE_PREF", "/some/bg.jpg").putString("NAVBAR_BG_CATEGORY", "ART")
                .putInt("NAVBAR_BG_ID", 2).putString("GIFT_OF_THE_DAY", "01-01-2024").commit();
        ColorCustomizeActivity activity = start();
        // The default background #00ACEE is checked first.
        assertEquals(new ShortPaletteList().indexOf("#00ACEE"), activity.adapter.selectedIndex);

        // Switching tabs changes the header and moves the check to the saved tint, here the
        // default #FFFFFF at index 0.
        activity.bottomNavigation.setSelectedItemId(R.id.icon);
        assertEquals(activity.getString(R.string.icon_color), activity.headerText.getText().toString());
        assertEquals(0, activity.adapter.selectedIndex); // default tint #FFFFFF
        // Read from the screen's own list, so the test need not know the palette order.
        String picked = activity.colors.get(3);
        Rows.click(activity.colorsList, 3);

        assertEquals(picked, prefs.getString("TINT", null));
        // The background colour keeps its default and is sent again as hexcode beside the new
        // tint, with #FFFFFF as hover.
        assertEquals("#00ACEE", prefs.getString("COLOR", null));
        assertFalse(prefs.contains("BG_ACTIVE_PREF"));
        assertEquals("NONE", prefs.getString("NAVBAR_BG_CATEGORY", null));
        // The category falls back to NONE and the id to -1.
        assertEquals(-1, prefs.getInt("NAVBAR_BG_ID", 0));
        assertFalse(prefs.contains("GIFT_OF_THE_DAY"));
        Intent intent = Rows.nextCommand();
        assertEquals("REQUEST_ICON_COLOR_CHANGE", intent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(picked, intent.getStringExtra("icon_tint"));
        assertEquals("#00ACEE", intent.getStringExtra("hexcode"));
        assertEquals("#FFFFFF", intent.getStringExtra("hover"));
        assertEquals(3, activity.adapter.selectedIndex);
    }

    @Test
    public void aTabWhoseSavedColourIsNotInTheShortPaletteIsStillSelected() {
        // #D3D3D3 is only in the full palette, for example picked while the user was pro.
        RuntimeEnvironment.getApplication().getSharedPreferences("SMART_NAVIGATION", 0).edit()
                .putString("TINT", "#D3D3D3").commit();
        ColorCustomizeActivity activity = start();
        activity.bottomNavigation.setSelectedItemId(R.id.icon);
        assertEquals(R.id.icon, activity.bottomNavigation.getSelectedItemId());
        // The saved tint is missing from the short palette, so nothing is checked, yet a tap must
        // still save and send a change.
        assertEquals(-1, activity.adapter.selectedIndex);
        Rows.click(activity.colorsList, 3);
        assertEquals("REQUEST_ICON_COLOR_CHANGE", Rows.nextCommand().getStringExtra("QUICK_BUTTONS_REQUEST"));
    }

    @Test
    public void notProEventShowsTheCalloutAndProEventSwitchesToTheFullPalette() {
        ColorCustomizeActivity activity = start();
        // A not-pro event shows the go-pro callout.
        activity.navState.setValue(event(3));
        assertEquals(View.VISIBLE, activity.goProCallout.getVisibility());

        // Switching to the ripple tab first checks that the pro switch keeps the current tab,
        // whose check moves to #FFFFFF's position in the full palette.
        activity.bottomNavigation.setSelectedItemId(R.id.ripple);
        activity.navState.setValue(event(4));
        assertEquals(new PaletteList(), activity.adapter.colors);
        // The adapter must hold the activity's own list object, so later swaps of activity.colors
        // reach it.
        assertSame(activity.colors, activity.adapter.colors);
        // The check mark is the selected tab's colour (#FFFFFF) in the full palette.
        assertEquals(new PaletteList().indexOf("#FFFFFF"), activity.adapter.selectedIndex);
    }
}
