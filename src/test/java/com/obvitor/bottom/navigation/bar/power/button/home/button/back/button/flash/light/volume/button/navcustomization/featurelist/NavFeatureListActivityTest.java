/*
 * Checks the feature list screen: its four rows open, in order, the colour, icon style, advanced
 * settings and background category screens. Its close button finishes it. Rows.click lays the list
 * out first, so each row's view holder exists before the click.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.featurelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.Rows;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.advanced.AdvancedNavSettingsActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.colorcustomization.ColorCustomizeActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.iconstyles.IconPickerActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavbarCategoryList;

@RunWith(RobolectricTestRunner.class)
public class NavFeatureListActivityTest {

    @Test
    public void eachRowOpensItsScreenAndCloseFinishes() {
        NavFeatureListActivity activity = Robolectric.buildActivity(NavFeatureListActivity.class).setup().get();
        assertEquals(4, activity.featuresList.getAdapter().getItemCount());
        Class<?>[] screens = {ColorCustomizeActivity.class, IconPickerActivity.class,
                AdvancedNavSettingsActivity.class, NavbarCategoryList.class};
        for (int i = 0; i < screens.length; i++) {
            Rows.click(activity.featuresList, i);
            // Each click must start its own screen, read off the queue of started activities in
            // click order.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // An empty queue after four reads shows that no row started a second screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
