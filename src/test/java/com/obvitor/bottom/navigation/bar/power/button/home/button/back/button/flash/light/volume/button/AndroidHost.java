package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The part Android plays around the app under Robolectric: the accessibility service switched on
 * in the settings and listed as running, the Play Store's billing service, and the commands the
 * app sent to NavigationService.
 */
public final class AndroidHost {

    public static void enableNavigationService(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + NavigationService.class.getName());
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, NavigationService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    /** The device's Play Store, listing the billing service that the app binds. */
    public static void installPlayStore(Context context) throws PackageManager.NameNotFoundException {
        ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(context.getPackageManager()).addIntentFilterForService(billing,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
    }

    /** The intents started for NavigationService since the last call, oldest first. */
    public static List<Intent> takeServiceIntents(Context context) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf((Application) context.getApplicationContext()).getNextStartedService()) != null) {
            intents.add(intent);
        }
        return intents;
    }

    /** The activities the app started since the last call, oldest first. */
    public static List<Intent> takeStartedActivities(Context context) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf((Application) context.getApplicationContext()).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** The QUICK_BUTTONS_REQUEST commands sent since the last call, oldest first. */
    public static List<String> takeCommands(Context context) {
        List<String> commands = new ArrayList<>();
        for (Intent intent : takeServiceIntents(context)) {
            commands.add(intent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        }
        return commands;
    }

    /** Hands an activity the result of a screen it started for a result, as Android does. */
    public static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        dispatch(activity, null, requestCode, resultCode, data);
    }

    /** The user's answer to a permission request of the activity, as Android delivers it. */
    public static void answerPermission(Activity activity, int requestCode, String permission, boolean granted) {
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        dispatch(activity, "@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
    }

    private static void dispatch(Activity activity, String who, int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, who), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "host"));
    }
}
