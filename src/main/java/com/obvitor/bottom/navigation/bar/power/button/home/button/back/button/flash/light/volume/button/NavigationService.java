/*
 * Runs as an accessibility service that draws two overlay windows, a navigation bar and a feature
 * bar, and turns taps on them into actions. When the service connects it inflates both bars and
 * hands them to a NavBarController, which owns their child views. It places the windows by display
 * rotation and stored preferences, and wires the buttons to listeners. Later changes arrive as
 * start intents carrying a QUICK_BUTTONS_REQUEST string and are applied to the live views. A
 * landscape or portrait configuration change tears both windows down and runs the whole setup
 * again. A failed setup retries itself only when no earlier retry happened in the last two hours.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.vibration.ButtonVibrator;
import androidx.cardview.widget.CardView;

import app.features.ExtraFeatureController;
import app.features.FlashlightController;
import app.features.VolumeController;

import app.listeners.BackActionListener;
import app.listeners.FeatureBarHandleClickListener;
import app.listeners.FeatureBarHandleTouchListener;
import app.listeners.HomeActionListener;
import app.listeners.LockScreenListener;
import app.listeners.NavBarHandleClickListener;
import app.listeners.NavBarHandleTouchListener;
import app.listeners.NotificationsActionListener;
import app.listeners.RecentsActionListener;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import app.palette.ColorPreferences;

import app.vibration.HapticVibrator;
import app.vibration.SilentVibrator;

import java.util.Date;

public class NavigationService extends AccessibilityService {

    /**
     * Application context, set in onCreate; the setup reads SharedPreferences and builds the
     * haptic vibrator through it, so onCreate must run before onServiceConnected, as the service
     * lifecycle provides.
     */
    public Context context;


    /**
     * Replaced as a whole rather than toggled: chosen from VIBRATE_ACTIVATED at setup and swapped
     * by the REQUEST_VIBRATE_ON and REQUEST_VIBRATE_OFF requests.
     */
    public ButtonVibrator vibrator;
    public WindowManager windowManager;
    /**
     * Full button row inside the action bar, hidden when the bar is docked down.
     */
    public RelativeLayout navLayout;
    /**
     * Dock-down button; its visibility follows DOCK_DOWN_PREFERENCE at setup and the
     * SHOW_DOCK_DOWN and HIDE_DOCK_DOWN requests afterwards.
     */
    public RelativeLayout dockDownLayout;
    public FlashlightController flashlightController;
    public VolumeController volumeController;
    /**
     * Collapsed strip shown in place of navLayout after docking down.
     */
    public LinearLayout navLayoutDock;
    /**
     * Root views of the two overlay windows; each setup creates fresh ones, so a rebuild must
     * first remove the old ones from the window manager.
     */
    public LinearLayout actionBarLayout, featuresBarLayout;
    public NavBarController navBarController;
    /**
     * Timestamps guarding the self-retry in onServiceConnected; previousRetryDate outlives each
     * call, so repeated failures within two hours stop recursing.
     */
    public Date latestRetryDate;
    public Date previousRetryDate;
    public ImageView notificationButton;
    public Button powerButton;


    /**
     * Wires the dock-down button of the current action bar. Its click handler uses navLayout and
     * navLayoutDock, so both must already be looked up when a click arrives. It reads the same
     * SMART_NAVIGATION preferences file as the setup, and with no stored DOCK_DOWN_PREFERENCE the
     * button stays visible.
     */
    public final void setupDockDownButton() {

        dockDownLayout = actionBarLayout.findViewById(R.id.dock_down_button);
        CardView cardView = actionBarLayout.findViewById(R.id.bottom_docked_card);

        dockDownLayout.setOnClickListener(view -> {
            try {
                // Docking swaps the full row for the dock strip, with the strip's background alpha
                // set to 0. A null background makes getBackground throw, which is printed; the row
                // stays hidden and the strip is not shown.
                navLayout.setVisibility(View.GONE);
                navLayoutDock.getBackground().setAlpha(0);
                navLayoutDock.setVisibility(View.VISIBLE);
                GiftPreferences.saveBoolean(getApplicationContext(), 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        SharedPreferences preferences = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        boolean isDockDownEnabled = preferences.getBoolean("DOCK_DOWN_PREFERENCE", true);
        if (!isDockDownEnabled) {
            dockDownLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds both overlay windows from scratch; onConfigurationChanged and its own failure path
     * also call it. The feature bar window is added before the action bar window. The action bar's
     * child views are looked up only after it is inflated, so the listeners, controllers and
     * dock-down wiring below depend on that order. Any exception skips the rest and falls into the
     * retry block.
     */
    @Override
    public final void onServiceConnected() {
        try {
            super.onServiceConnected();

            LayoutInflater inflater = LayoutInflater.from(this);
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            actionBarLayout = new LinearLayout(this);
            featuresBarLayout = new LinearLayout(this);

            // Both layouts are inflated into their LinearLayout roots before either window is
            // attached, so the controller can find child views at once.
            inflater.inflate(R.layout.action_bar, actionBarLayout);
            inflater.inflate(R.layout.features_bar, featuresBarLayout);

            navBarController = new NavBarController(getApplicationContext(), actionBarLayout, featuresBarLayout);
            // getRotation is measured from the display's natural orientation, so on a device whose
            // natural orientation is portrait, ROTATION_0 and ROTATION_180 are portrait.
            int screenOrientation = windowManager.getDefaultDisplay().getRotation();
            int gravity;
            // Feature bar placement: a sideways rotation (90 or 270) centers it along the bottom,
            // 180 pins it to the left, and the natural rotation puts it bottom-right.
            switch (screenOrientation) {
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    break;
                case Surface.ROTATION_180:
                    gravity = Gravity.LEFT;
                    break;
                default:
                    gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    break;
            }
            WindowManager.LayoutParams featureBarLayoutParams = new WindowManager.LayoutParams();
            // TYPE_ACCESSIBILITY_OVERLAY is a window type an accessibility service may add by
            // itself. FLAG_NOT_FOCUSABLE keeps key input going to the app underneath, and
            // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds.
            featureBarLayoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            featureBarLayoutParams.format = PixelFormat.TRANSLUCENT;
            featureBarLayoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            featureBarLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            featureBarLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            featureBarLayoutParams.gravity = gravity;
            windowManager.addView(featuresBarLayout, featureBarLayoutParams);
            SharedPreferences preferences = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
            // SMART_NAV_PREFERENCE defaults to on. The controller turns it and the rotation into
            // the action bar's window parameters, the same call the ENABLE_SMART_NAV and
            // DISABLE_SMART_NAV requests make.
            boolean isSmartNavigationEnabled = preferences.getBoolean("SMART_NAV_PREFERENCE", true);
            WindowManager.LayoutParams mainLayoutParams = navBarController.createLayoutParams(screenOrientation, isSmartNavigationEnabled);
            windowManager.addView(actionBarLayout, mainLayoutParams);


            // Each dock handle gets both a touch listener and a click listener, all sharing the
            // controller that owns the bars.
            navBarController.bottomDockedCard.setOnTouchListener(new NavBarHandleTouchListener(navBarController));
            navBarController.bottomDockedCard.setOnClickListener(new NavBarHandleClickListener(navBarController));
            navBarController.featureDockCard.setOnTouchListener(new FeatureBarHandleTouchListener(navBarController));
            navBarController.featureDockCard.setOnClickListener(new FeatureBarHandleClickListener(navBarController));

            navLayout = actionBarLayout.findViewById(R.id.botton_nav_layout);
            navLayoutDock = actionBarLayout.findViewById(R.id.botton_nav_layout_dock);

            // Passing null matches what the color-change requests do when their color extras are
            // missing.
            navBarController.applyColorScheme(null);
            // The path is read here but used only after the icon spacing is set; a null path
            // leaves the background image untouched.
            String bgActiveDirectory = preferences.getString("BG_ACTIVE_PREF", null);
            navBarController.applyPreferences();
            boolean isPortrait = screenOrientation == Surface.ROTATION_0 || screenOrientation == Surface.ROTATION_180;
            // Portrait lays the icons out by width, the other rotations by height
            int orientation = isPortrait ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;

            // The default of 250 goes through NavUtils.dpToPx, while a stored NAV_SPACING_PREF is
            // applied without conversion.
            int defSpacing = NavUtils.dpToPx(context, 250);
            int spacing = preferences.getInt("NAV_SPACING_PREF", defSpacing);
            // If the icons layout's params are not RelativeLayout params, the cast fails quietly
            // and the spacing stays as inflated.
            try {
                RelativeLayout.LayoutParams iconsLayoutParams = (RelativeLayout.LayoutParams) navBarController.navIconsLayout.getLayoutParams();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    iconsLayoutParams.width = spacing;
                } else {
                    iconsLayoutParams.height = spacing;
                }
                navBarController.navIconsLayout.setLayoutParams(iconsLayoutParams);
            } catch (Exception ignored) {
            }

            if (bgActiveDirectory != null) {
                navBarController.setBackgroundImage(bgActiveDirectory, orientation);
            }

            // Each action listener is handed this service rather than the controller.
            actionBarLayout.findViewById(R.id.back_button).setOnClickListener(new BackActionListener(this));
            actionBarLayout.findViewById(R.id.home_button).setOnClickListener(new HomeActionListener(this));
            actionBarLayout.findViewById(R.id.recent_button).setOnClickListener(new RecentsActionListener(this));


            // Must run after navLayout and navLayoutDock are found above, since its click handler
            // uses them.
            setupDockDownButton();

            // The volume and flashlight controllers find their buttons in the feature bar
            // themselves. The objects are kept so start requests can later show or hide those
            // buttons.
            volumeController = new VolumeController(featuresBarLayout, getApplicationContext());

            powerButton = featuresBarLayout.findViewById(R.id.power_button);
            powerButton.setOnClickListener(new LockScreenListener(this));
            if (!SmartNavPrefs.isFeatureEnabled(getApplicationContext(), SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON)) {
                powerButton.setVisibility(View.GONE);
            }
            flashlightController = new FlashlightController(featuresBarLayout, getApplicationContext());


            notificationButton = featuresBarLayout.findViewById(R.id.notification_button);
            notificationButton.setOnClickListener(new NotificationsActionListener(this));
            if (!SmartNavPrefs.isFeatureEnabled(getApplicationContext(), SmartNavPrefs.NavFeature.FEATURE_NOTIFICATIONS)) {
                notificationButton.setVisibility(View.GONE);
            }

            // This controller is built only for its setup work; no reference to it is kept.
            new ExtraFeatureController(featuresBarLayout, getApplicationContext());
            boolean vibrateActive = preferences.getBoolean("VIBRATE_ACTIVATED", false);
            // When VIBRATE_ACTIVATED was never stored, the silent implementation is used.
            vibrator = vibrateActive ? new HapticVibrator(context) : new SilentVibrator();
            Log.d("TAG", "onServiceConnected");


        } catch (Exception ignored) {
            // Recovery path: remove whichever windows were attached, then call onServiceConnected
            // again unless a retry happened within the last two hours. Any failure while
            // recovering is swallowed, including a null root view when setup failed before
            // creating it.
            try {
                // Only windows that were added are removed, so a setup that failed before adding
                // them still retries, and a rotation after it still rebuilds the bars.
                if (actionBarLayout.getParent() != null) windowManager.removeView(actionBarLayout);
                if (featuresBarLayout.getParent() != null) windowManager.removeView(featuresBarLayout);

                latestRetryDate = new Date();
                // Give up when the previous retry was too recent
                if (previousRetryDate != null) {
                    // The gap is truncated to whole hours, so diff <= 1 blocks any retry less than
                    // two hours after the last one. Example: a retry 119 minutes ago is 7,140,000
                    // ms, which becomes 1 after integer division, so the method returns. One 120
                    // minutes ago gives 2 and retries.
                    long diff = (latestRetryDate.getTime() - previousRetryDate.getTime()) / 1000 / 60 / 60;
                    if (diff <= 1) {
                        return;
                    }
                }
                // Recorded before recursing, so if the nested call fails too it sees a zero-hour
                // gap and stops instead of looping.
                previousRetryDate = latestRetryDate;
                onServiceConnected();
            } catch (Exception ignored2) {
            }
        }
    }

    /**
     * Applies one live change per start intent, named by the QUICK_BUTTONS_REQUEST extra; unknown
     * names and intents without the extra do nothing. The handlers act on views built by
     * onServiceConnected. A NullPointerException, as when a request arrives before those views
     * exist, opens ErrorActivity instead. START_STICKY asks the system to recreate the service
     * after it is killed, possibly with a null intent.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            String requestType = intent.getStringExtra("QUICK_BUTTONS_REQUEST");
            if (requestType != null) {

                try {
                    switch (requestType) {
                        case "POWER_BUTTON_SHOW":
                            navBarController.powerButton.setVisibility(View.VISIBLE);
                            break;
                        case "POWER_BUTTON_HIDE":
                            navBarController.powerButton.setVisibility(View.GONE);
                            break;
                        case "BACK_BUTTON_LEFT":
                            // The icon order is reversed only when recent sits at or before back.
                            // Example: back at index 2 and recent at 0 gives 0 <= 2, so
                            // reverseIconOrder runs; with recent already after back, nothing
                            // changes.
                            int backIndex = navBarController.navIconsLayout.indexOfChild(navBarController.backButton);
                            int recentIndex = navBarController.navIconsLayout.indexOfChild(navBarController.recentButton);
                            if (recentIndex <= backIndex) {
                                navBarController.reverseIconOrder();
                            }
                            break;

                        case "BACK_BUTTON_RIGHT":
                            // For the right-hand case the controller's own position check decides,
                            // instead of comparing indexes here.
                            navBarController.checkButtonPositions();
                            break;
                        case "UNDOCK_NAVIGATION_BAR_FORCED":
                            // The _FORCED requests pass true to the controller's show methods,
                            // while the SHOW_ and HIDE_ requests below only set the wrapper view's
                            // visibility.
                            navBarController.showNavBar(true);
                            break;
                        case "SHOW_NAVIGATION_BAR":
                            navBarController.navigationButtonsWrap.setVisibility(View.VISIBLE);
                            break;
                        case "HIDE_NAVIGATION_BAR":
                            navBarController.navigationButtonsWrap.setVisibility(View.GONE);
                            break;
                        case "UNDOCK_FEATURE_BAR_FORCED":
                            navBarController.showFeatures(true);
                            break;
                        case "SHOW_FEATURE_BAR":
                            navBarController.featureBarWrap.setVisibility(View.VISIBLE);
                            break;
                        case "HIDE_FEATURE_BAR":
                            navBarController.featureBarWrap.setVisibility(View.GONE);
                            break;
                        case "REQUEST_BG_COLOR_CHANGE":
                            String bgRequest = intent.getStringExtra("hexcode");
                            String iconTint = intent.getStringExtra("icon_tint");
                            String hover = intent.getStringExtra("hover");
                            // All three colors are needed to build a custom scheme; if any is
                            // missing, the same null call used at setup is made. The background
                            // image is cleared either way, so a color change replaces a chosen
                            // picture.
                            if (bgRequest == null || iconTint == null || hover == null) {
                                navBarController.applyColorScheme(null);
                            } else {
                                ColorPreferences colorPreferences = new ColorPreferences(bgRequest, iconTint, hover);
                                navBarController.applyColorScheme(colorPreferences);
                            }
                            navBarController.navBgImage.setImageBitmap(null);
                            break;
                        case "REQUEST_ICON_COLOR_CHANGE":
                            String bgRequest2 = intent.getStringExtra("hexcode");
                            String iconTint2 = intent.getStringExtra("icon_tint");
                            String hover2 = intent.getStringExtra("hover");
                            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
                            // IllegalArgumentException for others. Example: #FF0000 tints the
                            // back, recent, home and dock-down images red.
                            if (iconTint2 == null) {
                                navBarController.applyColorScheme(null);
                            } else {
                                navBarController.backButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(iconTint2)));
                                navBarController.recentButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(iconTint2)));
                                navBarController.homeButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(iconTint2)));
                                navBarController.dockDownImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(iconTint2)));
                            }
                            break;
                        case "REQUEST_RIPPLE_COLOR_CHANGE":
                            String bgRequest3 = intent.getStringExtra("hexcode");
                            String iconTint3 = intent.getStringExtra("icon_tint");
                            String hover3 = intent.getStringExtra("hover");
                            // Only a missing hover color falls back. The other two extras may be
                            // null when passed into ColorPreferences, and the scheme is applied
                            // only to the button drawables.
                            if (hover3 == null) {
                                navBarController.applyColorScheme(null);
                            } else {
                                ColorPreferences colorPreferences = new ColorPreferences(bgRequest3, iconTint3, hover3);
                                navBarController.applyButtonDrawables(colorPreferences);
                            }
                            break;
                        case "SHOW_VOLUME_FEATURE":
                            volumeController.volumeButton.setVisibility(View.VISIBLE);
                            break;
                        case "HIDE_VOLUME_FEATURE":
                            volumeController.volumeButton.setVisibility(View.GONE);
                            break;
                        case "SHOW_FLASHLIGHT_FEATURE":
                            // A null flashlight button makes both flashlight requests do nothing.
                            if (flashlightController.flashlightButton != null) {
                                flashlightController.flashlightButton.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "HIDE_FLASHLIGHT_FEATURE":
                            if (flashlightController.flashlightButton != null) {
                                flashlightController.flashlightButton.setVisibility(View.GONE);
                            }
                            break;
                        case "CHANGE_NAV_ICON":
                            // A missing id gives 0. The bar is brought up with the same call as
                            // UNDOCK_NAVIGATION_BAR_FORCED before the icons are replaced.
                            int iconId = intent.getIntExtra("id", 0);
                            navBarController.showNavBar(true);
                            NavUtils.applyButtonIcons(iconId, navBarController.backButtonImage, navBarController.homeButtonImage, navBarController.recentButtonImage, false, navBarController.context);
                            break;
                        case "REQUEST_VIBRATE_ON":
                            // Vibration is switched by replacing the vibrator object;
                            // VIBRATE_ACTIVATED is not written here.
                            vibrator = new HapticVibrator(context);
                            break;
                        case "REQUEST_VIBRATE_OFF":
                            vibrator = new SilentVibrator();
                            break;
                        case "SHOW_DOCK_DOWN":
                            dockDownLayout.setVisibility(View.VISIBLE);
                            break;
                        case "HIDE_DOCK_DOWN":
                            dockDownLayout.setVisibility(View.GONE);
                            break;
                        case "ENABLE_SMART_NAV":
                            // The action bar window is removed and re-added with fresh params for
                            // the current rotation. The stored SMART_NAV_PREFERENCE is neither
                            // read nor changed.
                            if (windowManager != null) {
                                windowManager.removeView(actionBarLayout);
                                int orientation = windowManager.getDefaultDisplay().getRotation();
                                WindowManager.LayoutParams params = navBarController.createLayoutParams(orientation, true);
                                windowManager.addView(actionBarLayout, params);
                            }
                            break;

                        case "DISABLE_SMART_NAV":
                            if (windowManager != null) {
                                windowManager.removeView(actionBarLayout);
                                int orientation = windowManager.getDefaultDisplay().getRotation();
                                WindowManager.LayoutParams params = navBarController.createLayoutParams(orientation, false);
                                windowManager.addView(actionBarLayout, params);
                            }
                            break;
                        case "SHOW_NOTIFICATIONS_FEATURE":
                            notificationButton.setVisibility(View.VISIBLE);
                            break;
                        case "HIDE_NOTIFICATIONS_FEATURE":
                            notificationButton.setVisibility(View.GONE);
                            break;
                        case "UPDATE_ICON_SIZE":
                            // Both size extras default to 100 when absent. The icon size goes to
                            // the controller, while the spacing value is set directly as pixels.
                            int sizeExtra = intent.getIntExtra("UPDATE_ICON_SIZE_EXTRA", 100);
                            navBarController.setIconSize(sizeExtra);
                            break;
                        case "UPDATE_NAV_ICON_SPACING":
                            int navIconSpacingExtra = intent.getIntExtra("UPDATE_NAV_ICON_SPACING_EXTRA", 100);
                            try {
                                RelativeLayout.LayoutParams spacingParams = (RelativeLayout.LayoutParams) navBarController.navIconsLayout.getLayoutParams();
                                // Like at start-up, landscape spaces the icons by height.
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    spacingParams.height = navIconSpacingExtra;
                                } else {
                                    spacingParams.width = navIconSpacingExtra;
                                }
                                navBarController.navIconsLayout.setLayoutParams(spacingParams);
                            } catch (Exception ignored) {
                            }
                            break;
                        case "REQUEST_CHANGE_NAV_BG":
                            String path = intent.getStringExtra("path");
                            // Unlike the setup, orientation here comes from the current
                            // configuration rather than from the display rotation.
                            navBarController.setBackgroundImage(path, getResources().getConfiguration().orientation);
                            break;
                    }
                } catch (NullPointerException e) {

                    // FLAG_ACTIVITY_NEW_TASK is required because a service has no task of its own
                    // to start an activity into.
                    Intent intent1 = new Intent(getApplicationContext(), ErrorActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);

                }
            }
        }


        return START_STICKY;
    }


    /**
     * Accessibility events and interrupts are not acted on; the service is used for its overlay
     * windows.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public final void onInterrupt() {
    }


    /**
     * Rebuilds both bars when the configuration reports landscape or portrait; any other value,
     * such as ORIENTATION_UNDEFINED, leaves them as they are. Each window is removed only if
     * attached, because removing a detached view throws. onServiceConnected then builds new roots.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (actionBarLayout.getParent() != null) windowManager.removeView(actionBarLayout);
                if (featuresBarLayout.getParent() != null) windowManager.removeView(featuresBarLayout);
                onServiceConnected();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (actionBarLayout.getParent() != null) windowManager.removeView(actionBarLayout);
                if (featuresBarLayout.getParent() != null) windowManager.removeView(featuresBarLayout);
                onServiceConnected();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Stores the application context that onServiceConnected needs for preferences, then schedules
     * the gift work through NavUtils. A scheduling failure is ignored, so the service still
     * starts.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public final void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();



        try {
            NavUtils.scheduleGiftWork(getApplicationContext());
        } catch (Exception ignored) {

        }

    }





}
