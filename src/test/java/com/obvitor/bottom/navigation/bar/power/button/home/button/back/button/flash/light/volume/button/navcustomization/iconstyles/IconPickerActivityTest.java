/*
 * Checks the icon style picker for free and pro users: list size, which rows show a lock, what a
 * pick saves and sends, and where a locked pick leads. A free user gets 68 styles, with position 4
 * unlocked and position 5 locked. After the pro flag is saved and a type 4 event reaches navState,
 * the list is rebuilt with 69 entries and position 5 is picked like any free style.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.iconstyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navbar.GiftPreferences;
import events.ColorEvent;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.Rows;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

@RunWith(RobolectricTestRunner.class)
public class IconPickerActivityTest {

    @Test
    public void freeStylePickIsSavedAndSentAndLockedStyleOpensGoPro() {
        // Seeds the current style as 3 and a gift date that a manual pick must clear.
        RuntimeEnvironment.getApplication().getSharedPreferences("SMART_NAVIGATION", 0).edit()
                .putInt("NAVBAR_ICON_ID", 3).putString("GIFT_OF_THE_DAY", "01-01-2024").commit();
        IconPickerActivity activity = Robolectric.buildActivity(IconPickerActivity.class).setup().get();
        assertEquals(68, activity.adapter.getItemCount());
        // The check starts on the saved style, position 3.
        assertEquals(3, activity.adapter.selectedIndex);
        assertEquals(View.GONE, Rows.row(activity.iconList, 4).findViewById(R.id.icon_locked_img).getVisibility());
        assertEquals(View.VISIBLE, Rows.row(activity.iconList, 5).findViewById(R.id.icon_locked_img).getVisibility());

        // Picking free style 2 must save it, move the check, drop the gift date, and send
        // CHANGE_NAV_ICON with id 2.
        Rows.click(activity.iconList, 2);
        assertEquals(2, activity.getSharedPreferences("SMART_NAVIGATION", 0).getInt("NAVBAR_ICON_ID", -1));
        assertFalse(activity.getSharedPreferences("SMART_NAVIGATION", 0).contains("GIFT_OF_THE_DAY"));
        assertEquals(2, activity.adapter.selectedIndex);
        Intent intent = Rows.nextCommand();
        assertEquals("CHANGE_NAV_ICON", intent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(2, intent.getIntExtra("id", -1));

        // A locked style opens GoProActivity and finishes the picker. The saved style stays 2.
        Rows.click(activity.iconList, 5);
        assertEquals(GoProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(2, activity.getSharedPreferences("SMART_NAVIGATION", 0).getInt("NAVBAR_ICON_ID", -1));
    }

    @Test
    public void proEventRebuildsTheListUnlocked() {
        IconPickerActivity activity = Robolectric.buildActivity(IconPickerActivity.class).setup().get();
        // The flag is saved before the event, so the rebuild triggered by type 4 reads the user as
        // pro.
        GiftPreferences.saveRatingStepTwoSuccess(activity, true);
        ColorEvent event = new ColorEvent();
        event.type = 4;
        activity.navState.setValue(event);
        assertEquals(69, activity.adapter.getItemCount());
        Rows.click(activity.iconList, 5);
        assertEquals(5, activity.getSharedPreferences("SMART_NAVIGATION", 0).getInt("NAVBAR_ICON_ID", -1));
        // No started activity shows that the pro pick was saved without a detour to GoProActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
