/*
 * Checks the screen-off activity's device-admin handshake. When the admin component is already
 * active, the activity finishes with RESULT_OK at once. Otherwise it starts an
 * ACTION_ADD_DEVICE_ADMIN request naming that component and passes the answer on as its own
 * result. A grant is expected to set SCREEN_OFF_ACTIVATED in the SMART_NAVIGATION preferences, and
 * a refusal to leave it false. Each activity is built with setup(), so create, start and resume
 * have all run before any assertion.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ScreenOffTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The second test compares this with equals against the component the activity sends in
     * EXTRA_DEVICE_ADMIN, so both must name Darclass in this application.
     */
    private final ComponentName admin = new ComponentName(app, Darclass.class);

    @Test
    public void activeAdminAnswersOkAtOnce() {
        // The admin is marked active in the shadow DevicePolicyManager before setup(), because the
        // activity checks it while starting up.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        ScreenOff activity = Robolectric.buildActivity(ScreenOff.class).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForDeviceAdminAndPassesOnTheAnswer() {
        ScreenOff refused = Robolectric.buildActivity(ScreenOff.class).setup().get();
        IntentForResult request = shadowOf(refused).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(admin, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // This hands request code 0 and RESULT_CANCELED back to the activity, as the admin screen
        // would on refusal.
        AndroidHost.deliverResult(refused, 0, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        assertTrue(refused.isFinishing());
        assertFalse(app.getSharedPreferences("SMART_NAVIGATION", 0).getBoolean("SCREEN_OFF_ACTIVATED", false));

        // A second activity is needed because the first is already finishing. Preferences persist
        // within a test, so a true value here can only come from this grant.
        ScreenOff granted = Robolectric.buildActivity(ScreenOff.class).setup().get();
        AndroidHost.deliverResult(granted, 0, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
        assertTrue(app.getSharedPreferences("SMART_NAVIGATION", 0).getBoolean("SCREEN_OFF_ACTIVATED", false));
    }
}
