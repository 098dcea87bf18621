/*
 * Static, stateless helpers shared by the app's screens. They wire the upgrade button, apply
 * drawable sets and a gradient text shader, schedule the daily notification worker, convert dates
 * and dp values, and check whether NavigationService is enabled or running. todayDate builds the
 * dd-MM-yyyy string that isGiftToday compares with a gift's stored date, so the two must keep the
 * same format.
 */
package app.navbar;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.notification.NavBgNotificationWorker;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.gift.GiftItem;

public final class NavUtils {
    public static void setupGoProButton(View view, QuickButtonsBaseActivity activity) {
        view.setVisibility(View.VISIBLE);
        RelativeLayout goProCta = view.findViewById(R.id.go_pro_cta);
        // Each tap starts a new GoProActivity from the given activity.
        goProCta.setOnClickListener(v -> activity.startActivity(new Intent(activity, GoProActivity.class)));
    }

    public static void scheduleGiftWork(Context context) {
        Context appContext = context.getApplicationContext();
        boolean hasPermission;
        // Below API 33 there is no runtime notification permission, so the check is whether
        // notifications are enabled at all. From API 33 the check is whether POST_NOTIFICATIONS is
        // granted.
        hasPermission = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU ? NotificationManagerCompat.from(appContext).areNotificationsEnabled() : ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;

        // Without permission, nothing is enqueued and any work already scheduled under the same
        // name is left as it is.
        if (hasPermission) {
            WorkManager wm = WorkManager.getInstance(context.getApplicationContext());
            // The worker repeats every 24 hours, and WorkManager may run it at any point within
            // each period.
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NavBgNotificationWorker.class, 24, TimeUnit.HOURS).build();
            // With KEEP, an existing work item named FREE_GIFT_SCHEDULER_WORK stays in place and
            // this request is dropped. Calling this method again therefore does not restart the
            // schedule.
            wm.enqueueUniquePeriodicWork("FREE_GIFT_SCHEDULER_WORK", ExistingPeriodicWorkPolicy.KEEP, request);
        }
    }


    /**
     * Drawable names are built from styleIndex. For example, 3 gives back_button_3, home_button_3
     * and recent_button_3. getIdentifier returns 0 for a name that does not exist. asImage chooses
     * between setting the image and setting the background.
     */
    public static void applyButtonIcons(int styleIndex, ImageView back, ImageView home, ImageView recents, boolean asImage, Context context) {
        String backIcon = "back_button_" + styleIndex;
        String homeIcon = "home_button_" + styleIndex;
        String recentIcon = "recent_button_" + styleIndex;
        int backId = context.getResources().getIdentifier(backIcon, "drawable", context.getPackageName());
        int homeId = context.getResources().getIdentifier(homeIcon, "drawable", context.getPackageName());
        int recentId = context.getResources().getIdentifier(recentIcon, "drawable", context.getPackageName());
        if (asImage) {
            back.setImageResource(backId);
            home.setImageResource(homeId);
            recents.setImageResource(recentId);
        } else {
            back.setBackgroundResource(backId);
            home.setBackgroundResource(homeId);
            recents.setBackgroundResource(recentId);
        }
    }

    public static void applyGradientText(TextView textView, Context context) {
        try {
            Paint paint = textView.getPaint();
            int[] gradientColorAttrs = new int[]{R.attr.text_gradient_start_color, R.attr.text_gradient_end_color};
            TypedArray ta = context.obtainStyledAttributes(gradientColorAttrs);

            // Indexes 0 and 1 follow the order of the attrs array, and 0 (transparent) is the
            // default when the theme lacks an attribute.
            int startColor = ta.getColor(0, 0);
            int endColor = ta.getColor(1, 0);
            // Both colors are read before recycle, because a TypedArray must not be used after it
            // is recycled.
            ta.recycle();

            String text = context.getResources().getString(R.string.permission_title);

            // The gradient's width comes from the permission_title string, not from the view's own
            // text. With REPEAT, the colors start over past that width.
            float paintSize = paint.measureText(text);
            Shader shader = new LinearGradient(0, 0, paintSize, 0, startColor, endColor, Shader.TileMode.REPEAT);
            paint.setShader(shader);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SharedUtilsBrightfield", e.getMessage());
        }
    }

    public static String todayDate() {
        String pattern = "dd-MM-yyyy";
        // A new formatter is built on each call. The device's default locale and time zone decide
        // the day and the digits.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) ((float) dp * density + 0.5f);
    }

    public static boolean isGiftToday(GiftItem giftItem) {
        if (giftItem == null)
            return false;
        // This is a plain string comparison, so a gift saved in another format or on another day
        // is not today's gift.
        return giftItem.date.equals(NavUtils.todayDate());
    }

    public static boolean isNavigationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each running service's class name is compared with NavigationService's fully qualified
        // name.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NavigationService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        try {
            // The setting lists enabled accessibility components. Matching is done by substring on
            // either the full class form or the short ".NavigationService" form after the package
            // name.
            String enabledServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (enabledServices != null) {
                return enabledServices.contains(context.getPackageName() + "/" + NavigationService.class.getName()) ||
                        enabledServices.contains(context.getPackageName() + "/.NavigationService");
            }
            return false;
        } catch (Exception e) {
            // If reading the setting fails, the method falls back to checking whether the service
            // is running.
            return isNavigationServiceRunning(context);
        }
    }
}
