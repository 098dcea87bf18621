/*
 * Exercises the accessibility navigation service end to end. Preferences are written to the
 * SMART_NAVIGATION file first, then the service is created and connected, and then commands arrive
 * as start intents carrying a QUICK_BUTTONS_REQUEST string and optional extras. Assertions read
 * the overlay windows through Robolectric's window-manager shadow, the layout params of each bar,
 * and the views held by NavBarController and the feature controllers. Preferences must be
 * committed before connect(), because the connected service already reflects them. Work the
 * service posts, such as reordering the back button, shows only after the main looper is idled.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class NavigationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service reads this file. The tests write with commit() rather than apply() so the values
     * are on disk before connect() runs.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
    /**
     * This is set by connect(), or directly by a test that skips connecting. send() dereferences
     * it, so it must be set before any command is sent.
     */
    private ServiceController<NavigationService> controller;

    /** Creates the service and connects it, as Android does for an enabled accessibility service. */
    private NavigationService connect() {
        controller = Robolectric.buildService(NavigationService.class).create();
        // The windows appear only after this call.
        // aCommandBeforeTheServiceIsConnectedOpensTheErrorScreen leaves it out on purpose.
        controller.get().onServiceConnected();
        return controller.get();
    }

    /**
     * Extras come as alternating key and value pairs. For example, send("CHANGE_NAV_ICON", "id",
     * 68) adds an int extra id=68, and an odd-length list throws ArrayIndexOutOfBoundsException.
     */
    private void send(String request, Object... extras) {
        Intent intent = new Intent(app, NavigationService.class).putExtra("QUICK_BUTTONS_REQUEST", request);
        for (int i = 0; i < extras.length; i += 2) {
            // The explicit unboxing selects the int overload of putExtra. Any value that is not an
            // Integer is cast to String.
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // Every send reuses the same controller, so each command reaches the same service instance
        // through onStartCommand, with flags 0 and start id 1.
        controller.withIntent(intent).startCommand(0, 1);
    }

    private List<View> windows(NavigationService service) {
        // Returns the views added through the service's own windowManager field, in the order they
        // were added. The tests expect the feature bar first and then the action bar.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    private static int resId(View image) {
        // Robolectric records the resource id a drawable was inflated from, so the icon choice is
        // checked by id rather than by pixels.
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    private int drawable(String name) {
        // Resolves a drawable by name, such as "back_button_5" for icon set 5. getIdentifier
        // returns 0 when no such drawable exists, which would make an assertion fail instead of
        // match.
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (1,1) is dispatched, with no ACTION_UP. The dock tests show that
        // this alone undocks a docked card.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private String savedImage() throws Exception {
        // Writes a 40x10 PNG into the app's files directory and returns its path, to be stored as
        // a background image path.
        File file = new File(app.getFilesDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void connectShowsBothBarsAsSaved() throws Exception {
        // This saved state uses icon set 5, icon size 40, spacing 600, back on the right, both
        // bars docked, power shown, and volume and notifications off. The power feature is turned
        // on by storing its own name as the value, while "disabled" turns the others off.
        prefs.edit().putString("COLOR", "#264653").putString("TINT", "#E9C46A").putInt("NAVBAR_ICON_ID", 5)
                .putInt("NAV_ICON_SIZE_PREF", 40).putInt("NAV_SPACING_PREF", 600).putBoolean("hasNavbar", true)
                .putBoolean("NAVIGATION_LAYOUT", true).putBoolean("FEATURE_LAYOUT", true)
                .putString("BACK_BUTTON_PREFERENCE", "RIGHT").putString("BG_ACTIVE_PREF", savedImage())
                .putString("FEATURE_POWER_BUTTON", "FEATURE_POWER_BUTTON").putString("FEATURE_VOLUME_BUTTON", "disabled")
                .putString("FEATURE_NOTIFICATIONS", "disabled").commit();
        NavigationService service = connect();
        NavBarController bar = service.navBarController;

        assertEquals(Arrays.asList(service.featuresBarLayout, service.actionBarLayout), windows(service));
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params(service.actionBarLayout).type);
        assertEquals(Gravity.BOTTOM, params(service.actionBarLayout).gravity);
        // With hasNavbar true, the action bar is offset by a negative y of one nav_bar_size, which
        // puts it over the system bar. smartNavCommandsMoveTheBarOverTheSystemBar toggles this
        // offset.
        assertEquals(-app.getResources().getDimensionPixelSize(R.dimen.nav_bar_size), params(service.actionBarLayout).y);
        // With back on the right, the feature bar is anchored bottom-right. In landscape it moves
        // to the bottom centre instead.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params(service.featuresBarLayout).gravity);

        assertEquals(Color.parseColor("#264653"), ((ColorDrawable) bar.navBarLayout.getBackground()).getColor());
        assertEquals(Color.parseColor("#E9C46A"), bar.backButtonImage.getBackgroundTintList().getDefaultColor());
        // Icon set 5 selects the drawables ending in _5 for the back, recent and home icons.
        assertEquals(drawable("back_button_5"), resId(bar.backButtonImage));
        assertEquals(drawable("recent_button_5"), resId(bar.recentButtonImage));
        // In portrait, the saved size sets the icon width and the saved spacing sets the width of
        // the icon row. In landscape, spacing sets the height instead.
        assertEquals(40, bar.homeButtonImage.getLayoutParams().width);
        assertEquals(600, bar.navIconsLayout.getLayoutParams().width);
        assertNotNull(bar.navBgImage.getDrawable());

        assertEquals(GONE, service.navLayout.getVisibility());
        assertEquals(VISIBLE, service.navLayoutDock.getVisibility());
        assertEquals(GONE, bar.featuresShowLayout.getVisibility());
        assertEquals(VISIBLE, bar.featuresDockedLayout.getVisibility());
        assertEquals(VISIBLE, service.powerButton.getVisibility());
        assertEquals(GONE, service.volumeController.volumeButton.getVisibility());
        assertEquals(GONE, service.notificationButton.getVisibility());

        // Back on the right: reversed once when attached; repeated side commands keep the order, though the bar is docked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(bar.recentButton, bar.navIconsLayout.getChildAt(0));
        send("BACK_BUTTON_RIGHT");
        assertSame(bar.recentButton, bar.navIconsLayout.getChildAt(0));
        send("BACK_BUTTON_LEFT");
        send("BACK_BUTTON_LEFT");
        assertSame(bar.backButton, bar.navIconsLayout.getChildAt(0));
    }

    @Test
    public void rotationRebuildsASideBarEvenWithAStaleBackgroundImage() {
        // The saved background path points to no file. The rebuild on rotation must still
        // complete.
        prefs.edit().putBoolean("hasNavbar", true).putString("BG_ACTIVE_PREF", "/gone/bg.jpg").commit();
        NavigationService service = connect();
        View oldBar = service.actionBarLayout;

        // Landscape is set in three places before onConfigurationChanged is called directly: the
        // resource qualifiers, a display rotation of 90 and the Configuration that is passed in.
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(landscape);

        // After the rebuild there are still exactly two windows in the same order, but
        // actionBarLayout is a new view object.
        assertEquals(Arrays.asList(service.featuresBarLayout, service.actionBarLayout), windows(service));
        assertFalse(oldBar == service.actionBarLayout);
        // In this landscape case the action bar becomes a side bar on the right with its icons
        // stacked vertically, and the feature bar moves to the bottom centre.
        assertEquals(Gravity.RIGHT, params(service.actionBarLayout).gravity);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params(service.featuresBarLayout).gravity);
        assertEquals(LinearLayout.VERTICAL, service.navBarController.navIconsLayout.getOrientation());
        // Once the icon row is vertical, the spacing command sets its height, so 420 lands on
        // height rather than width.
        send("UPDATE_NAV_ICON_SPACING", "UPDATE_NAV_ICON_SPACING_EXTRA", 420);
        assertEquals(420, service.navBarController.navIconsLayout.getLayoutParams().height);
    }

    @Test
    public void aFailedSetupIsRetriedOnceAndLeavesNoWindow() {
        // A colour string that the setup cannot use makes connecting fail. No window is left
        // behind, and previousRetryDate records that a retry happened.
        prefs.edit().putString("COLOR", "#12").commit();
        NavigationService service = connect();
        assertTrue(windows(service).isEmpty());
        assertNotNull(service.previousRetryDate);
    }

    @Test
    public void buttonsPerformTheirActionsAndVibrateOnlyWhenEnabled() {
        // The power feature is enabled so that powerButton is visible and can be clicked.
        prefs.edit().putString("FEATURE_POWER_BUTTON", "FEATURE_POWER_BUTTON").commit();
        NavigationService service = connect();
        LinearLayout nav = service.actionBarLayout;
        nav.findViewById(R.id.back_button).performClick();
        // Vibration is off at first. The back click gives none until REQUEST_VIBRATE_ON is sent.
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        send("REQUEST_VIBRATE_ON");
        nav.findViewById(R.id.home_button).performClick();
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        nav.findViewById(R.id.recent_button).performClick();
        service.notificationButton.performClick();
        service.powerButton.performClick();
        service.volumeController.volumeButton.performClick();
        // Six buttons are clicked but only five global actions are recorded, in click order. The
        // volume button adds none, and power maps to the lock screen.
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());

        // This device has no flash: the torch button is gone and its commands leave it so.
        send("SHOW_FLASHLIGHT_FEATURE");
        assertEquals(GONE, service.featuresBarLayout.findViewById(R.id.flashlight_button).getVisibility());
    }

    @Test
    public void torchButtonTogglesTheFlash() {
        // The flash feature and a camera "0" with a flash unit are faked before connect(), so the
        // torch controller finds a flash and keeps its button available.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", characteristics);
        NavigationService service = connect();
        View torch = service.flashlightController.flashlightButton;

        torch.performClick();
        // Each click toggles the torch on camera "0". The button is marked selected while the
        // torch is on.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(torch.isSelected());
        torch.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        send("HIDE_FLASHLIGHT_FEATURE");
        assertEquals(GONE, torch.getVisibility());
    }

    @Test
    public void dockAndUndockBothBars() {
        NavigationService service = connect();
        NavBarController bar = service.navBarController;

        // Tapping dockDownLayout docks the nav bar and saves NAVIGATION_LAYOUT as true. Touching
        // bottomDockedCard reverses both.
        service.dockDownLayout.performClick();
        assertEquals(GONE, service.navLayout.getVisibility());
        assertEquals(VISIBLE, service.navLayoutDock.getVisibility());
        assertTrue(prefs.getBoolean("NAVIGATION_LAYOUT", false));
        touch(bar.bottomDockedCard);
        assertEquals(VISIBLE, service.navLayout.getVisibility());
        assertEquals(GONE, service.navLayoutDock.getVisibility());
        assertFalse(prefs.getBoolean("NAVIGATION_LAYOUT", true));

        // The feature bar follows the same pattern with FEATURE_LAYOUT, its dock button and
        // featureDockCard.
        service.featuresBarLayout.findViewById(R.id.features_dock_button).performClick();
        assertEquals(GONE, bar.featuresShowLayout.getVisibility());
        assertEquals(VISIBLE, bar.featuresDockedLayout.getVisibility());
        assertTrue(prefs.getBoolean("FEATURE_LAYOUT", false));
        touch(bar.featureDockCard);
        assertEquals(VISIBLE, bar.featuresShowLayout.getVisibility());
        assertFalse(prefs.getBoolean("FEATURE_LAYOUT", true));

        // Both bars are docked again so the forced undock commands can be seen to restore both
        // layouts and clear both saved flags.
        service.dockDownLayout.performClick();
        service.featuresBarLayout.findViewById(R.id.features_dock_button).performClick();
        send("UNDOCK_NAVIGATION_BAR_FORCED");
        send("UNDOCK_FEATURE_BAR_FORCED");
        assertEquals(VISIBLE, service.navLayout.getVisibility());
        assertEquals(VISIBLE, bar.featuresShowLayout.getVisibility());
        assertFalse(prefs.getBoolean("NAVIGATION_LAYOUT", true) || prefs.getBoolean("FEATURE_LAYOUT", true));
    }

    @Test
    public void visibilityCommandsShowAndHideTheirViews() {
        NavigationService service = connect();
        NavBarController bar = service.navBarController;
        // Each row holds the show command, the hide command and the view both act on. The hide
        // command runs first, so each assertion follows a command rather than the starting state.
        // The command name serves as the assertion message, so a failure names its row.
        Object[][] pairs = {
                {"POWER_BUTTON_SHOW", "POWER_BUTTON_HIDE", bar.powerButton},
                {"SHOW_NAVIGATION_BAR", "HIDE_NAVIGATION_BAR", bar.navigationButtonsWrap},
                {"SHOW_FEATURE_BAR", "HIDE_FEATURE_BAR", bar.featureBarWrap},
                {"SHOW_VOLUME_FEATURE", "HIDE_VOLUME_FEATURE", service.volumeController.volumeButton},
                {"SHOW_NOTIFICATIONS_FEATURE", "HIDE_NOTIFICATIONS_FEATURE", service.notificationButton},
                {"SHOW_DOCK_DOWN", "HIDE_DOCK_DOWN", service.dockDownLayout}};
        for (Object[] pair : pairs) {
            send((String) pair[1]);
            assertEquals((String) pair[1], GONE, ((View) pair[2]).getVisibility());
            send((String) pair[0]);
            assertEquals((String) pair[0], VISIBLE, ((View) pair[2]).getVisibility());
        }
    }

    @Test
    public void colourIconSizeAndBackgroundCommands() throws Exception {
        NavigationService service = connect();
        NavBarController bar = service.navBarController;
        // A background image is set and the bar is docked, so the colour change below can be seen
        // to clear the image and undock the bar.
        send("REQUEST_CHANGE_NAV_BG", "path", savedImage());
        assertNotNull(bar.navBgImage.getDrawable());
        service.dockDownLayout.performClick();

        send("REQUEST_BG_COLOR_CHANGE", "hexcode", "#2A9D8F", "icon_tint", "#000000", "hover", "#E76F51");
        assertEquals(Color.parseColor("#2A9D8F"), ((ColorDrawable) bar.navBarLayout.getBackground()).getColor());
        assertEquals(Color.BLACK, bar.dockDownImage.getBackgroundTintList().getDefaultColor());
        // The colour change leaves a BitmapDrawable with a null bitmap in place of the image. It
        // also shows the full nav layout again.
        assertNull(((BitmapDrawable) bar.navBgImage.getDrawable()).getBitmap());
        assertEquals(VISIBLE, service.navLayout.getVisibility());

        send("REQUEST_ICON_COLOR_CHANGE", "icon_tint", "#F4A261");
        // The icon tint reaches all four icons, including the dock-down image.
        for (ImageView icon : new ImageView[]{bar.backButtonImage, bar.homeButtonImage, bar.recentButtonImage, bar.dockDownImage}) {
            assertEquals(Color.parseColor("#F4A261"), icon.getBackgroundTintList().getDefaultColor());
        }
        send("REQUEST_RIPPLE_COLOR_CHANGE", "hover", "#264653");
        // Setting a ripple colour replaces each button's background with a StateListDrawable.
        assertTrue(service.actionBarLayout.findViewById(R.id.home_button).getBackground() instanceof StateListDrawable);

        // The bar is docked again so that CHANGE_NAV_ICON can be seen to undock it as well as swap
        // the icons to set 68.
        service.dockDownLayout.performClick();
        send("CHANGE_NAV_ICON", "id", 68);
        assertEquals(drawable("home_button_68"), resId(bar.homeButtonImage));
        assertEquals(VISIBLE, service.navLayout.getVisibility());
        // The size command sets icon height here, as the connect test checked width. In portrait,
        // spacing still sets the row width.
        send("UPDATE_ICON_SIZE", "UPDATE_ICON_SIZE_EXTRA", 64);
        assertEquals(64, bar.recentButtonImage.getLayoutParams().height);
        send("UPDATE_NAV_ICON_SPACING", "UPDATE_NAV_ICON_SPACING_EXTRA", 500);
        assertEquals(500, bar.navIconsLayout.getLayoutParams().width);
    }

    @Test
    public void smartNavCommandsMoveTheBarOverTheSystemBar() {
        prefs.edit().putBoolean("hasNavbar", true).commit();
        NavigationService service = connect();
        // DISABLE_SMART_NAV moves the bar to y 0, and ENABLE_SMART_NAV restores the negative
        // offset. Neither command adds a third window.
        send("DISABLE_SMART_NAV");
        assertEquals(0, params(service.actionBarLayout).y);
        send("ENABLE_SMART_NAV");
        assertEquals(-app.getResources().getDimensionPixelSize(R.dimen.nav_bar_size), params(service.actionBarLayout).y);
        assertEquals(2, windows(service).size());
    }

    @Test
    public void aCommandBeforeTheServiceIsConnectedOpensTheErrorScreen() {
        // The service is created but never connected. A command then starts ErrorActivity, and
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        controller = Robolectric.buildService(NavigationService.class).create();
        send("SHOW_NAVIGATION_BAR");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
