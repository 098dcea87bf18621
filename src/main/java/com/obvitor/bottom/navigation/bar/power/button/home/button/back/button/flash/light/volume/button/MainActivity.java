/*
 * Runs the main settings screen for the on-screen navigation bar and feature buttons. It reads
 * toggles and feature choices from the "SMART_NAVIGATION" shared preferences and shows them in the
 * views. Each change is written back to those preferences and also sent to NavigationService as a
 * "QUICK_BUTTONS_REQUEST" string through sendQuickButtonsRequest. onCreate must bind the views
 * first, then run the rating counter, and only then call setupBackButtonSide and
 * setupFeatureButtons, because both use the bound fields and the ratingDue flag. Enabling the
 * volume, torch or notifications feature goes through lockTogglesAndApply, which disables both
 * checkboxes until applyQuickAction finishes.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import events.ColorEvent;
import app.listeners.FeatureBarSwitchListener;
import app.listeners.LeftBackButtonListener;
import app.listeners.NavigationBarSwitchListener;
import listeners.RateNowClickListener;
import app.listeners.RightBackButtonListener;
import app.listeners.ScreenOffClickListener;
import app.listeners.UninstallClickListener;
import app.popup.RatingBottomSheetFragment;
import callouts.FreeGiftClickListener;
import callouts.FreeGiftCalloutPresenter;
import callouts.SmartNavCalloutPresenter;
import iconsettings.IconSizeChangeListener;
import iconsettings.IconSizeController;
import iconsettings.IconSpaceChangeListener;
import iconsettings.IconSpaceController;
import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.ScreenOff;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.featurelist.NavFeatureListActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Uses navState without declaring it, so that LiveData-style field comes from
 * QuickButtonsBaseActivity.
 */
public class MainActivity extends QuickButtonsBaseActivity {

    /**
     * Used as the fallback for the stored rating counter when no value has been saved yet.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * A new dialog is built on every tap of the rating star, so this field holds only the most
     * recent one.
     */
    public Dialog ratingDialog;
    public Dialog screenOffDialog;
    /**
     * Set in onCreate when the launch counter passes 2. setupFeatureButtons reads it to hold back
     * the screen-off dialog so it does not stack on the rating sheet, so the rating flow must run
     * before that call.
     */
    public boolean ratingDue;
    /**
     * Guard read and set by lockTogglesAndApply and cleared at the end of applyQuickAction, so a
     * second enable request made while one is being applied is dropped.
     */
    public boolean navigationChangePending = false;
    /**
     * All view fields below stay null until bindViews runs after setContentView.
     */
    public ImageView appIcon, deleteAppButton, ratingStarImage;
    public RelativeLayout goProLayout;
    public TextView configureText;
    public RelativeLayout featureTorchButton, featureVolumeButton, navigationExpandedSection,
            navigationCollapsedSection, featureUnlockedExpanded, featuresUnlockedCollapsed, featureNotificationsButton;
    public RelativeLayout featurePowerButton;
    public View smartNavCalloutSection, freeGiftCallout;
    public CheckBox navigationCheckBox, featureCheckBox;
    public Button backButtonLeft, backButtonRight;
    public LinearLayout navBarCustomizeCta;
    public SeekBar iconSizeSeek, iconSpaceSeek;


    /**
     * Looks each view up in the activity_main layout and stores it in a field. It must run after
     * setContentView, or every lookup returns null and the first listener call in onCreate throws.
     */
    public final void bindViews() {

        appIcon = findViewById(R.id.app_icon);
        goProLayout = findViewById(R.id.activity_main_go_pro);
        configureText = findViewById(R.id.configure_text);
        deleteAppButton = findViewById(R.id.delete_app);
        ratingStarImage = findViewById(R.id.ratingStar);
        navigationCheckBox = findViewById(R.id.navigation_check_box);
        navigationCollapsedSection = findViewById(R.id.navigation_collapsed_section);
        navigationExpandedSection = findViewById(R.id.navigation_expanded_section);
        backButtonLeft = findViewById(R.id.back_button_left);
        backButtonRight = findViewById(R.id.back_button_right);
        iconSizeSeek = findViewById(R.id.icon_size_seek);
        iconSpaceSeek = findViewById(R.id.icon_space_seek);
        smartNavCalloutSection = findViewById(R.id.smart_nav_callout_section);
        freeGiftCallout = findViewById(R.id.free_gift_callout);
        navBarCustomizeCta = findViewById(R.id.nav_bar_customize_cta);
        featureCheckBox = findViewById(R.id.feature_check_box);
        RelativeLayout featuresLocked = findViewById(R.id.features_locked);
        RelativeLayout featuresUnlocked = findViewById(R.id.features_unlocked);
        featureUnlockedExpanded = findViewById(R.id.feature_unlocked_expanded);
        featuresUnlockedCollapsed = findViewById(R.id.features_unlocked_collapsed);
        featurePowerButton = findViewById(R.id.feature_power_button);
        featureVolumeButton = findViewById(R.id.feature_volume_button);
        featureTorchButton = findViewById(R.id.feature_torch_button);
        featureNotificationsButton = findViewById(R.id.feature_notifications_button);
    }

    /**
     * Below API 33 (TIRAMISU) notifications need no runtime permission, and when the permission is
     * already granted there is nothing to ask for, so both cases schedule the gift work at once.
     * Otherwise the system prompt is shown only if the user never chose "ignore" and the stored
     * denial count is at most 1. For example, count 0 asks, a denial raises it to 1 and it asks
     * again, and a second denial raises it to 2 and stops further prompts. Any exception is
     * swallowed so that onCreate continues.
     */
    public final void requestNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                NavUtils.scheduleGiftWork(getApplicationContext());
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !getSharedPreferences("SMART_NAVIGATION",
                    Activity.MODE_PRIVATE).getBoolean(
                            "NOTIFICATION_PERMISSION_IGNORED_PREF", false) &&
                    getSharedPreferences("SMART_NAVIGATION",
                    Activity.MODE_PRIVATE).getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0) <= 1)
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getIntent().getBooleanExtra("AUTO_PROMOTION", true);

        // Any exception during setup sends the user to ErrorActivity instead of leaving a
        // half-bound screen. This activity is not finished here.
        try {
            bindViews();

            // Runs before the rest of the setup, so the permission prompt can appear while the
            // screen is still being built.
            requestNotificationPermission();

            /** RATING FLOW **/
            SharedPreferences getPrefs = getSharedPreferences("SMART_NAVIGATION", Activity.MODE_PRIVATE);
            // Once the user has rated, the counter is no longer touched. Otherwise each onCreate
            // adds one, and when the value passes 2 it is reset. For example, stored values 0→1,
            // 1→2, then 2→3 sets ratingDue and stores 0, so every third creation is due.
            // Recreation after rotation also counts.
            boolean hasUserRated = getPrefs.getBoolean("HAS_USER_RATED", false);
            if (!hasUserRated) {
                int ratingThreshold = getPrefs.getInt("RATING_POPUP_THRESHOLD_NAME", DEFAULT_INDEX);
                SharedPreferences.Editor editor = getPrefs.edit();
                ratingThreshold++;
                if (ratingThreshold > 2) {
                    ratingDue = true;
                    editor.putInt("RATING_POPUP_THRESHOLD_NAME", 0);
                    editor.apply();
                } else {
                    editor.putInt("RATING_POPUP_THRESHOLD_NAME", ratingThreshold);
                    editor.apply();
                }
            }

            // Applies a gradient to the configure heading text.
            NavUtils.applyGradientText(configureText, this);

            deleteAppButton.setOnClickListener(new UninstallClickListener(this));

            // The size controller keeps a reference to the seek bar, and the listener forwards its
            // changes to that controller.
            IconSizeController iconSizeController = new IconSizeController(MainActivity.this, iconSizeSeek);
            iconSizeSeek.setOnSeekBarChangeListener(new IconSizeChangeListener(iconSizeController));

            // The screen width in pixels is passed to the spacing controller, presumably so icon
            // spacing can be scaled to the display width.
            DisplayMetrics metrics = new DisplayMetrics();
            MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            IconSpaceController iconSpaceController = new IconSpaceController(MainActivity.this, iconSpaceSeek, screenWidth);
            iconSpaceSeek.setOnSeekBarChangeListener(new IconSpaceChangeListener(iconSpaceController));


            // The toggle defaults to true, so a fresh install starts with the navigation buttons
            // shown.
            boolean navigationButtonIsEnabled = getSharedPreferences(
                    "SMART_NAVIGATION", Activity.MODE_PRIVATE).getBoolean(
                    "NAVIGATION_BUTTONS_TOGGLE", true);

            // The checked state is set before the listener is attached, so restoring the saved
            // value does not fire NavigationBarSwitchListener and send a request.
            navigationCheckBox.setChecked(navigationButtonIsEnabled);
            if (!navigationButtonIsEnabled) {
                navigationCollapsedSection.setVisibility(View.VISIBLE);
                navigationExpandedSection.setVisibility(View.GONE);
            } else {
                navigationCollapsedSection.setVisibility(View.GONE);
                navigationExpandedSection.setVisibility(View.VISIBLE);
            }

            navigationCheckBox.setOnCheckedChangeListener(new NavigationBarSwitchListener(this));

            // Defaults to true, the same as the navigation toggle.
            boolean featuresAreEnabled = getSharedPreferences(
                    "SMART_NAVIGATION", Activity.MODE_PRIVATE).getBoolean(
                    "FEATURE_BUTTONS_TOGGLE", true);

            featureCheckBox.setChecked(featuresAreEnabled);
            // The collapsed feature section is hidden with INVISIBLE rather than GONE, so it keeps
            // its layout space. applyQuickAction's SHOW_FEATURE_BAR branch does the same.
            if (!featuresAreEnabled) {
                featuresUnlockedCollapsed.setVisibility(View.VISIBLE);
                featureUnlockedExpanded.setVisibility(View.GONE);
            } else {
                featureUnlockedExpanded.setVisibility(View.VISIBLE);
                featuresUnlockedCollapsed.setVisibility(View.INVISIBLE);
            }
            featureCheckBox.setOnCheckedChangeListener(new FeatureBarSwitchListener(this));

            // Also sends the stored back-button side to the service on every creation, so the
            // service matches the preference.
            setupBackButtonSide();
            // Must follow the rating flow, because it reads ratingDue to decide whether to show
            // the screen-off dialog.
            setupFeatureButtons();

            navBarCustomizeCta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, NavFeatureListActivity.class));
                }
            });

            // Each tap inflates a new rating dialog with a transparent window background. The rate
            // button is found inside the dialog's own content, not the activity layout.
            ratingStarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratingDialog = new Dialog(MainActivity.this);
                    ratingDialog.setContentView(R.layout.rating_dialog);
                    ratingDialog.setCanceledOnTouchOutside(true);
                    ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ratingDialog.show();
                    ratingDialog.findViewById(R.id.rate_now_button).setOnClickListener(
                            new RateNowClickListener(MainActivity.this));
                }
            });

            goProLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, GoProActivity.class));
                }
            });

            // When savedInstanceState is present the activity is being recreated, and the fragment
            // manager restores any sheet already shown, so it is not added twice. Failures while
            // showing are ignored.
            if (ratingDue && savedInstanceState == null) {
                try {
                    // Adds the rating bottom sheet to the support fragment manager
                    DialogFragment ratingBottomSheet = new RatingBottomSheetFragment();
                    ratingBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
                } catch (Exception ignored) {

                }

            }

            // The observer is tied to this activity's lifecycle, so updates stop when it is
            // destroyed. The cast assumes every posted value is a ColorEvent, and any other type
            // throws ClassCastException. Types other than 3 and 4 change nothing.
            navState.observe(this, new Observer() {
                @Override
                public void onChanged(Object event) {
                    ColorEvent colorEvent = (ColorEvent) event;
                    int color = colorEvent.type;
                    // 3 shows the go pro entry, 4 hides it and shows the pro icon
                    if (color == 3) {
                        goProLayout.setVisibility(View.VISIBLE);
                    } else if (color == 4) {
                        goProLayout.setVisibility(View.GONE);
                        appIcon.setImageResource(R.drawable.quick_buttons_pro_img);
                    }
                }
            });

        } catch (Exception e) {
            // Reached for any exception in the setup above. Views not yet bound stay null.
            startActivity(new Intent(this, ErrorActivity.class));
        }
    }

    /**
     * Handles only request code 10 from requestNotificationPermission. An empty grantResults
     * array, which a cancelled request can produce, is treated the same as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NavUtils.scheduleGiftWork(getApplicationContext());
            } else {
                // Raises the denial count that requestNotificationPermission compares against 1.
                // Together they allow at most two system prompts from that method.
                SharedPreferences prefs = getSharedPreferences("SMART_NAVIGATION", Activity.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = prefs.edit();
                int deniedValue = prefs.getInt(
                        "NOTIFICATION_PERMISSION_DENIED_PREF", 0);
                prefsEditor.putInt(
                        "NOTIFICATION_PERMISSION_DENIED_PREF", deniedValue + 1);
                prefsEditor.apply();

                // The dialog cannot be cancelled, so the user must pick either the ignore or the
                // grant action to close it.
                Dialog notificationPermissionDeniedDialog = new Dialog(this, R.style.QuickButtonsPopupTheme);
                notificationPermissionDeniedDialog.setCancelable(false);
                notificationPermissionDeniedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                notificationPermissionDeniedDialog.setContentView(R.layout.notification_permission_denied_dialog);

                // Choosing ignore stores a flag that makes requestNotificationPermission skip the
                // prompt from then on.
                TextView ignoreCta = notificationPermissionDeniedDialog.findViewById(R.id.notification_permission_denied_ignore);
                ignoreCta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notificationPermissionDeniedDialog.dismiss();
                        SharedPreferences.Editor prefsEditor = getSharedPreferences("SMART_NAVIGATION",
                                Activity.MODE_PRIVATE).edit();
                        prefsEditor.putBoolean("NOTIFICATION_PERMISSION_IGNORED_PREF", true);
                        prefsEditor.apply();
                    }
                });

                // Calls requestNotificationPermission again, which asks only while the denial
                // count is at most 1. After the first denial (count 1) a second prompt appears.
                // After the second denial (count 2) this button just closes the dialog.
                RelativeLayout grantCta = notificationPermissionDeniedDialog.findViewById(R.id.notification_permission_denied_grant_cta);
                grantCta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            notificationPermissionDeniedDialog.dismiss();
                            requestNotificationPermission();
                        } catch (Exception e) {

                        }
                    }
                });

                notificationPermissionDeniedDialog.show();
            }
        }
    }

    /**
     * Runs on every resume. The screen needs both the navigation service running and the
     * accessibility service enabled. If either is missing, ErrorActivity opens and this activity
     * finishes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (NavUtils.isNavigationServiceRunning(MainActivity.this) &&
                NavUtils.isAccessibilityServiceEnabled(MainActivity.this)) {
            try {
                // Presenters are rebuilt and rebound on each resume so the callouts reflect the
                // current state. Their exceptions are ignored.
                SmartNavCalloutPresenter smartNavCalloutPresenter = new SmartNavCalloutPresenter(
                        smartNavCalloutSection, MainActivity.this);
                smartNavCalloutPresenter.bind();

                // The gift presenter is not bound here. It is only handed to the click listener on
                // the gift call-to-action.
                FreeGiftCalloutPresenter freeGiftCalloutPresenter = new FreeGiftCalloutPresenter(
                        freeGiftCallout, MainActivity.this);

                RelativeLayout freeGiftClickCta = freeGiftCallout.findViewById(R.id.free_gift_callout_cta);
                freeGiftClickCta.setOnClickListener(new FreeGiftClickListener(freeGiftCalloutPresenter));
            } catch (Exception ignored) {

            }
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
            finish();
        }
    }

    /**
     * The stored value "default" for the power button means it was never chosen. On API 28 (P) and
     * later it is enabled and shown at once. Below P it needs screen-off activation, so a
     * permission dialog is offered instead, but only when the feature bar is on and no rating
     * prompt is due.
     */
    public final void setupFeatureButtons() {

        if (getSharedPreferences(
                "SMART_NAVIGATION", Activity.MODE_PRIVATE).getString(
                SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON.name(), "default").equals("default")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SmartNavPrefs.enableFeature(MainActivity.this,
                        SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON);
                sendQuickButtonsRequest("POWER_BUTTON_SHOW");
            } else {
                if (getSharedPreferences("SMART_NAVIGATION",
                        Activity.MODE_PRIVATE).getBoolean("FEATURE_BUTTONS_TOGGLE", true)
                        && !ratingDue) {
                    try {
                        screenOffDialog = new Dialog(MainActivity.this);
                        screenOffDialog.setContentView(R.layout.screen_off_permission_dialog);
                        screenOffDialog.setCanceledOnTouchOutside(true);
                        screenOffDialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.transparent);
                        screenOffDialog.show();
                        screenOffDialog.findViewById(R.id.permission_activate).setOnClickListener(
                                new ScreenOffClickListener(MainActivity.this));
                    } catch (Exception e) {

                    }
                }
            }
        }

        // A feature counts as enabled when its stored value equals its own name, or when it is
        // still "default" and is not the power button. Defaults are written through enableFeature,
        // so the next launch does not read "default" again. For example, FEATURE_TORCH_BUTTON with
        // nothing stored is added and saved, while the power button below P with nothing stored
        // stays off.
        ArrayList<SmartNavPrefs.NavFeature> enabledFeatures = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(
                "SMART_NAVIGATION", Activity.MODE_PRIVATE);
        ArrayList<SmartNavPrefs.NavFeature> allFeatures = new ArrayList<>(Arrays.asList(SmartNavPrefs.NavFeature.values()));
        for (SmartNavPrefs.NavFeature feature : allFeatures) {
            String pref = sharedPreferences.getString(feature.name(), "default");
            if (pref != null && (pref.equals(feature.name()) || (pref.equals("default") &&
                    !feature.name().equals(SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON.name())))) {
                enabledFeatures.add(feature);
                if (pref.equals("default")) {
                    SmartNavPrefs.enableFeature(MainActivity.this, feature);
                }
            }
        }

        // Selected state drives each button's look. This code only sets it and never clears it.
        if (enabledFeatures.contains(SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON)) {
            featurePowerButton.setSelected(true);
        }
        if (enabledFeatures.contains(SmartNavPrefs.NavFeature.FEATURE_VOLUME_BUTTON)) {
            featureVolumeButton.setSelected(true);
        }
        if (enabledFeatures.contains(SmartNavPrefs.NavFeature.FEATURE_TORCH_BUTTON)) {
            featureTorchButton.setSelected(true);
        }
        if (enabledFeatures.contains(SmartNavPrefs.NavFeature.FEATURE_NOTIFICATIONS)) {
            featureNotificationsButton.setSelected(true);
        }


        // FEATURE_POWER_BUTTON
        featurePowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentExtra;
                if (SmartNavPrefs.isFeatureEnabled(MainActivity.this,
                        SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON)) {
                    SmartNavPrefs.disableFeature(MainActivity.this,
                            SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON);
                    featurePowerButton.setSelected(false);
                    intentExtra = "POWER_BUTTON_HIDE";
                } else {
                    // Below API 28 screen off has to be activated first
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        if (!getSharedPreferences(
                                "SMART_NAVIGATION",
                                Activity.MODE_PRIVATE).getBoolean(
                                "SCREEN_OFF_ACTIVATED", false)) {

                            Intent intent = new Intent(MainActivity.this, ScreenOff.class);
                            startActivityForResult(intent, 108);
                            return;
                        }
                    }
                    SmartNavPrefs.enableFeature(MainActivity.this,
                            SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON);
                    featurePowerButton.setSelected(true);
                    intentExtra = "POWER_BUTTON_SHOW";
                }
                sendQuickButtonsRequest(intentExtra);
            }
        });

        // FEATURE_VOLUME_BUTTON
        featureVolumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentExtra;
                if (SmartNavPrefs.isFeatureEnabled(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_VOLUME_BUTTON)) {
                    SmartNavPrefs.disableFeature(getApplicationContext(),
                            SmartNavPrefs.NavFeature.FEATURE_VOLUME_BUTTON);
                    featureVolumeButton.setSelected(false);
                    intentExtra = "HIDE_VOLUME_FEATURE";
                    sendQuickButtonsRequest(intentExtra);
                } else {
                    lockTogglesAndApply(MainActivity.this, "SHOW_VOLUME_FEATURE");
                }
            }
        });

        // FEATURE_TORCH_BUTTON
        featureTorchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentExtra;
                if (SmartNavPrefs.isFeatureEnabled(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_TORCH_BUTTON)) {
                    SmartNavPrefs.disableFeature(getApplicationContext(),
                            SmartNavPrefs.NavFeature.FEATURE_TORCH_BUTTON);
                    featureTorchButton.setSelected(false);
                    intentExtra = "HIDE_FLASHLIGHT_FEATURE";
                    sendQuickButtonsRequest(intentExtra);
                } else {
                    lockTogglesAndApply(MainActivity.this, "SHOW_FLASHLIGHT_FEATURE");
                }
            }
        });

        // FEATURE_NOTIFICATIONS
        featureNotificationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentExtra;
                if (SmartNavPrefs.isFeatureEnabled(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_NOTIFICATIONS)) {
                    SmartNavPrefs.disableFeature(getApplicationContext(),
                            SmartNavPrefs.NavFeature.FEATURE_NOTIFICATIONS);
                    featureNotificationsButton.setSelected(false);
                    intentExtra = "HIDE_NOTIFICATIONS_FEATURE";
                    sendQuickButtonsRequest(intentExtra);
                } else {
                    lockTogglesAndApply(MainActivity.this, "SHOW_NOTIFICATIONS_FEATURE");
                }
            }
        });
    }

    /**
     * Static and given the activity explicitly, so listeners can call it without an instance
     * reference. The checkboxes are disabled and the flag is set before applyQuickAction runs, and
     * that method clears both at its end. If it throws first, the toggles stay disabled and later
     * calls are ignored.
     */
    public static void lockTogglesAndApply(final MainActivity activity, final String intentExtra) {
        // Locks both toggles while a change is being applied
        if (!activity.navigationChangePending) {
            activity.featureCheckBox.setEnabled(false);
            activity.navigationCheckBox.setEnabled(false);
            activity.navigationChangePending = true;
            activity.getResources().getString(R.string.rewarded_video_adunit);
            activity.applyQuickAction(intentExtra);
        }
    }

    /**
     * Each known string updates the stored preference, changes the matching view state and
     * forwards the same string to the service. Strings that match no case change nothing except
     * the unlock at the end.
     */
    public final void applyQuickAction(String intentExtra) {

        switch (intentExtra) {
            case "HIDE_FEATURE_BAR":
                SmartNavPrefs.setFeatureButtonsToggle(MainActivity.this, false);
                featuresUnlockedCollapsed.setVisibility(View.VISIBLE);
                featureUnlockedExpanded.setVisibility(View.GONE);
                sendQuickButtonsRequest("HIDE_FEATURE_BAR");
                break;
            // After showing the bar, a forced undock request is sent as well, so the bar becomes
            // visible in its undocked state.
            case "SHOW_FEATURE_BAR":
                SmartNavPrefs.setFeatureButtonsToggle(MainActivity.this, true);
                featureUnlockedExpanded.setVisibility(View.VISIBLE);
                featuresUnlockedCollapsed.setVisibility(View.INVISIBLE);
                sendQuickButtonsRequest("SHOW_FEATURE_BAR");
                sendQuickButtonsRequest("UNDOCK_FEATURE_BAR_FORCED");
                break;
            case "HIDE_FLASHLIGHT_FEATURE":
                SmartNavPrefs.disableFeature(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_TORCH_BUTTON);
                featureTorchButton.setSelected(false);
                sendQuickButtonsRequest("HIDE_FLASHLIGHT_FEATURE");
                break;
            case "SHOW_FLASHLIGHT_FEATURE":
                SmartNavPrefs.enableFeature(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_TORCH_BUTTON);
                featureTorchButton.setSelected(true);
                sendQuickButtonsRequest("SHOW_FLASHLIGHT_FEATURE");
                break;
            case "HIDE_VOLUME_FEATURE":
                SmartNavPrefs.disableFeature(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_VOLUME_BUTTON);
                featureVolumeButton.setSelected(false);
                sendQuickButtonsRequest("HIDE_VOLUME_FEATURE");
                break;
            case "SHOW_VOLUME_FEATURE":
                SmartNavPrefs.enableFeature(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_VOLUME_BUTTON);
                featureVolumeButton.setSelected(true);
                sendQuickButtonsRequest("SHOW_VOLUME_FEATURE");
                break;
            case "HIDE_NOTIFICATIONS_FEATURE":
                SmartNavPrefs.disableFeature(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_NOTIFICATIONS);
                featureNotificationsButton.setSelected(false);
                sendQuickButtonsRequest("HIDE_NOTIFICATIONS_FEATURE");
                break;
            case "SHOW_NOTIFICATIONS_FEATURE":
                SmartNavPrefs.enableFeature(getApplicationContext(),
                        SmartNavPrefs.NavFeature.FEATURE_NOTIFICATIONS);
                featureNotificationsButton.setSelected(true);
                sendQuickButtonsRequest("SHOW_NOTIFICATIONS_FEATURE");
                break;
            case "HIDE_NAVIGATION_BAR":
                SmartNavPrefs.setNavigationButtonsToggle(MainActivity.this, false);
                sendQuickButtonsRequest("HIDE_NAVIGATION_BAR");
                navigationCollapsedSection.setVisibility(View.VISIBLE);
                navigationExpandedSection.setVisibility(View.GONE);
                break;
            // As with the feature bar, the show request is followed by a forced undock request.
            case "SHOW_NAVIGATION_BAR":
                SmartNavPrefs.setNavigationButtonsToggle(MainActivity.this, true);
                sendQuickButtonsRequest("SHOW_NAVIGATION_BAR");
                navigationCollapsedSection.setVisibility(View.GONE);
                navigationExpandedSection.setVisibility(View.VISIBLE);
                sendQuickButtonsRequest("UNDOCK_NAVIGATION_BAR_FORCED");
                break;
            // Styles the buttons first, then notifies the service, then stores "LEFT".
            // setupBackButtonSide reads that value on the next creation.
            case "BACK_BUTTON_LEFT":
                selectLeftBackButton();
                sendQuickButtonsRequest("BACK_BUTTON_LEFT");
                SmartNavPrefs.setBackButtonPreference(getApplicationContext(),
                        "LEFT");
                break;
            case "BACK_BUTTON_RIGHT":
                selectRightBackButton();
                sendQuickButtonsRequest("BACK_BUTTON_RIGHT");
                SmartNavPrefs.setBackButtonPreference(getApplicationContext(),
                        "RIGHT");
                break;
            default:

                break;
        }
        // Runs for every string, releasing the lock taken in lockTogglesAndApply and enabling both
        // toggles again.
        navigationChangePending = false;
        featureCheckBox.setEnabled(true);
        navigationCheckBox.setEnabled(true);
    }

    /**
     * Each call starts NavigationService with one request string under the "QUICK_BUTTONS_REQUEST"
     * extra. Several calls in a row arrive as separate start commands in the same order.
     */
    public final void sendQuickButtonsRequest(String intentExtra) {
        Intent intent = new Intent(this, NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", intentExtra);
        startService(intent);
    }

    /**
     * Only swaps text colours and backgrounds so the left button looks selected. The preference
     * and the service are updated by the caller.
     */
    public final void selectLeftBackButton() {
        backButtonLeft.setTextColor(getResources().getColor(R.color.navigation_button_text_color_selected));
        backButtonRight.setTextColor(getResources().getColor(R.color.navigation_button_text_color_unselected));
        backButtonLeft.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_selected));
        backButtonRight.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_unselected));
    }

    /**
     * The mirror of selectLeftBackButton, making the right button look selected.
     */
    public final void selectRightBackButton() {
        backButtonLeft.setTextColor(getResources().getColor(R.color.navigation_button_text_color_unselected));
        backButtonRight.setTextColor(getResources().getColor(R.color.navigation_button_text_color_selected));
        backButtonLeft.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_unselected));
        backButtonRight.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_selected));
    }


    /**
     * Request 108 comes from the power button click below API 28. A cancelled result deselects the
     * button. RESULT_OK selects it, tells the service to show it and stores it as enabled. Any
     * other result code leaves it unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 108 && resultCode == RESULT_CANCELED) {
            featurePowerButton.setSelected(false);
        }

        if (requestCode == 108 && resultCode == RESULT_OK) {
            featurePowerButton.setSelected(true);
            sendQuickButtonsRequest("POWER_BUTTON_SHOW");
            SmartNavPrefs.enableFeature(MainActivity.this,
                    SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON);
        }
    }

    /**
     * Any stored value other than "RIGHT", including an unset default, is treated as left. The
     * request to the service is wrapped so that a failure there does not stop the click listeners
     * from being attached.
     */
    public final void setupBackButtonSide() {
        String intentExtra;
        if (SmartNavPrefs.getBackButtonPreference(MainActivity.this)
                .equals("RIGHT")) {
            selectRightBackButton();
            intentExtra = "BACK_BUTTON_RIGHT";
        } else {
            selectLeftBackButton();
            intentExtra = "BACK_BUTTON_LEFT";
        }
        try {
            sendQuickButtonsRequest(intentExtra);
        } catch (Exception e ) {

        }
        backButtonLeft.setOnClickListener(new LeftBackButtonListener(this));
        backButtonRight.setOnClickListener(new RightBackButtonListener(this));
    }

}
