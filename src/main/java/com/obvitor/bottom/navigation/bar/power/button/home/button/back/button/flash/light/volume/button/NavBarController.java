/*
 * Wraps the views of an overlay navigation bar and its feature bar, looks them up once in the
 * constructor, and restyles them from the "SMART_NAVIGATION" shared preferences: colors, pressed
 * highlights, icon set and size, visibility toggles, docked state and a background image.
 * createLayoutParams builds the window parameters for the overlay, using the "hasNavbar" flag that
 * Splash writes. When the back button preference is "RIGHT", checkButtonPositions runs 300 ms
 * after the recent icon is attached, or after showNavBar(true), and reverseIconOrder flips the
 * button order. The constructor must run first, because every other method reads the view fields
 * it sets.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.transport.NavEnumHelper;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import app.palette.ColorPreferences;

public final class NavBarController {

    /**
     * Used for every preferences lookup, resource read and GiftPreferences write in this class.
     */
    public final Context context;

    public RelativeLayout navBarLayout;
    public ImageView navBgImage;
    public LinearLayout navBarDock;
    public CardView bottomDockedCard;

    public LinearLayout featuresShowLayout;
    public CardView featureDockCard;
    public LinearLayout featuresDockedLayout;

    public LinearLayout navIconsLayout;
    public ImageView backButtonImage, homeButtonImage, recentButtonImage, dockDownImage;

    public RelativeLayout backButton, recentButton;
    public LinearLayout featureBarWrap;

    public RelativeLayout navigationButtonsWrap;

    public Button powerButton;

    /**
     * layout must contain the full bar, its docked form and the button wraps, and featuresLayout
     * must contain the feature bar and power button. Any id that is not found leaves its field
     * null, and the methods that touch that field then throw.
     */
    public NavBarController(Context context, LinearLayout layout, LinearLayout featuresLayout) {

        this.context = context;

        navBarLayout = layout.findViewById(R.id.botton_nav_layout);
        navBgImage = layout.findViewById(R.id.nav_bg_image);

        navBarDock = layout.findViewById(R.id.botton_nav_layout_dock);
        bottomDockedCard = layout.findViewById(R.id.bottom_docked_card);

        featuresShowLayout = featuresLayout.findViewById(R.id.features_show_layout);
        featureDockCard = featuresLayout.findViewById(R.id.feature_dock_card);
        featuresDockedLayout = featuresLayout.findViewById(R.id.features_docked_layout);

        navIconsLayout = navBarLayout.findViewById(R.id.action_bar_nav_icons);
        backButtonImage = navBarLayout.findViewById(R.id.back_button_image);
        homeButtonImage = navBarLayout.findViewById(R.id.home_button_image);
        recentButtonImage = navBarLayout.findViewById(R.id.recent_button_image);
        dockDownImage = navBarLayout.findViewById(R.id.dock_down_image);

        backButton = layout.findViewById(R.id.back_button);
        RelativeLayout homeButton = layout.findViewById(R.id.home_button);
        recentButton = layout.findViewById(R.id.recent_button);
        RelativeLayout dockDownButton = layout.findViewById(R.id.dock_down_button);
        featureBarWrap = featuresLayout.findViewById(R.id.feature_bar_wrap);

        navigationButtonsWrap = layout.findViewById(R.id.navigation_buttons_wrap);

        powerButton = featuresLayout.findViewById(R.id.power_button);

    }

    /**
     * A null argument loads the saved scheme and leaves visibility alone. A non-null scheme, such
     * as a freshly picked one, also calls showNavBar(true), which shows the full bar and writes
     * the undocked flag. Each string goes through Color.parseColor, which throws
     * IllegalArgumentException when it cannot parse it, for example "#00ACEE" parses but
     * "blue-ish" does not.
     */
    public final void applyColorScheme(ColorPreferences colorPreferences) {

        if (colorPreferences == null) {
            colorPreferences = SmartNavPrefs.getColorScheme(context);
        }
        else {
            showNavBar(true);
        }

        navBarLayout.setBackgroundColor(Color.parseColor(colorPreferences.color));

        // The docked strip gets the same color as the full bar, so switching between them keeps
        // the look.
        navBarDock.setBackgroundColor(Color.parseColor(colorPreferences.color));

        // The tint goes on each icon's background tint list, not its image tint.
        backButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPreferences.tint)));
        recentButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPreferences.tint)));
        homeButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPreferences.tint)));
        dockDownImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPreferences.tint)));

        // Runs last so the pressed highlight uses the same scheme's hover color.
        applyButtonDrawables(colorPreferences);

    }

    /**
     * Builds one rounded shape in the hover color at alpha 75 of 255, about 29 percent opacity,
     * and gives each of the three buttons a StateListDrawable that shows it only while pressed. In
     * every other state the button has no background. Any exception, such as a bad hover string or
     * a missing view, is swallowed before any button's background has changed.
     */
    public final void applyButtonDrawables(ColorPreferences colorPreferences) {

        View layout = navBarLayout;

        try {
            View backButton = layout.findViewById(R.id.back_button);
            View homeButton = layout.findViewById(R.id.home_button);
            View recentButton = layout.findViewById(R.id.recent_button);

            GradientDrawable gradientDrawable = new GradientDrawable();
            // A 100 px radius turns any button up to 200 px tall into a pill or circle.
            gradientDrawable.setCornerRadius(100);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor(colorPreferences.hover));
            gradientDrawable.setAlpha(75);

            StateListDrawable pressedDrawableBack = new StateListDrawable();
            StateListDrawable pressedDrawableHome = new StateListDrawable();
            StateListDrawable pressedDrawableRecent = new StateListDrawable();

            pressedDrawableBack.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
            pressedDrawableHome.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
            pressedDrawableRecent.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);

            backButton.setBackground(pressedDrawableBack);
            homeButton.setBackground(pressedDrawableHome);
            recentButton.setBackground(pressedDrawableRecent);
        } catch (Exception ignored) {
        }

    }

    /**
     * Only hides the navigation and feature wraps, only shows the power button and only switches
     * to the docked strip; nothing here reverses those. Calling it again on views already changed
     * will not restore them.
     */
    public final void applyPreferences() {

        // Reorder buttons when the back button is flipped to the Right
        recentButtonImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

                if (SmartNavPrefs.getBackButtonPreference(context).equals("RIGHT")) {

                    // Handler() with no arguments binds to the current thread's looper, which is
                    // the UI thread in an attach callback.
                    new Handler().postDelayed(NavBarController.this::checkButtonPositions, 300);

                }

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        SharedPreferences preferences = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        // Hide navigation buttons if required
        boolean navToggle = preferences.getBoolean("NAVIGATION_BUTTONS_TOGGLE", true);
        // The default of true keeps the buttons visible until the user turns them off.
        if (!navToggle) navigationButtonsWrap.setVisibility(View.GONE);

        // Hide feature buttons if required
        boolean toggle = preferences.getBoolean("FEATURE_BUTTONS_TOGGLE", true);
        if (!toggle) featureBarWrap.setVisibility(View.GONE);

        SharedPreferences preferences2 = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        // The docked flag is stored under a key built by NavEnumHelper.layoutName(1) and defaults
        // to false.
        boolean dock2 = preferences2.getBoolean(NavEnumHelper.layoutName(1), false);
        if (dock2) {

            navBarLayout.setVisibility(View.GONE);
            // Alpha 0 makes the docked strip's background fully transparent while the strip stays
            // visible.
            navBarDock.getBackground().setAlpha(0);
            navBarDock.setVisibility(View.VISIBLE);

        }

        // If Power Button feature is enabled, make it visible
        boolean isPowerButtonEnabled = SmartNavPrefs.isFeatureEnabled(context, SmartNavPrefs.NavFeature.FEATURE_POWER_BUTTON);
        if (isPowerButtonEnabled) {
            powerButton.setVisibility(View.VISIBLE);
        }

        int iconId = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getInt("NAVBAR_ICON_ID", 0);
        NavUtils.applyButtonIcons(iconId, backButtonImage, homeButtonImage, recentButtonImage, false, context);

        // The stored value is in pixels. The default of 18 dp at a density of 2.0 gives 36 px.
        int iconSize = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getInt("NAV_ICON_SIZE_PREF",
                NavUtils.dpToPx(context, 18));
        setIconSize(iconSize);

    }

    /**
     * decodeFile returns null for a missing or undecodable file, and a null bitmap clears the
     * image. In landscape the bitmap is rotated 90 degrees, so a 1080x200 image becomes 200x1080
     * to fit a vertical bar.
     */
    public final void setBackgroundImage(String path, int orientation) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);

        if (bitmap != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            // Create a new bitmap that's rotated
            Bitmap mapRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            navBgImage.setImageBitmap(mapRotated);

        }
        else navBgImage.setImageBitmap(bitmap);

    }

    /**
     * Gravity codes: 1 is the right side, or the left side when the device reports no system
     * navigation bar; 2 is the top; 3 is the left side; any other value is the bottom. With a
     * system bar and hideNavBar set, the window is pushed off its edge by nav_bar_size; if that is
     * 144 px, then y = -144 moves a bottom bar 144 px below the screen edge.
     */
    public final WindowManager.LayoutParams createLayoutParams(int gravity, boolean hideNavBar) {

        SharedPreferences preferences = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        final Resources resources = context.getResources();
        final int navBarHeight = resources.getDimensionPixelSize(R.dimen.nav_bar_size);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_ACCESSIBILITY_OVERLAY windows can only be added from an accessibility service's
        // context.
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE passes key input to the app underneath. LAYOUT_NO_LIMITS lets the negative
        // offsets below place the window past the screen edge.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        switch (gravity) {
            case 1: {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Without a system navigation bar the side bar sits on the left
                if (!preferences.getBoolean("hasNavbar", false)) {
                    params.gravity = Gravity.LEFT;
                    break;
                }
                params.gravity = Gravity.RIGHT;
                if (hideNavBar) {
                    // For RIGHT gravity, x counts from the right edge, so a negative value pushes
                    // the bar off the right side.
                    params.x = -navBarHeight;
                }
                break;
            }
            case 2: {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP;
                if (preferences.getBoolean("hasNavbar",false) && hideNavBar) {
                    params.y = -navBarHeight;
                }
                break;
            }
            case 3: {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.LEFT;
                if (preferences.getBoolean("hasNavbar", false) && hideNavBar) {
                    params.x = -navBarHeight;
                }
                break;
            }
            default: {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                if (preferences.getBoolean("hasNavbar", false) && hideNavBar) {
                    params.y = -navBarHeight;
                }
            }
        }

        return params;

    }

    /**
     * Reverses the icons only when recent is neither earlier in child order nor higher on screen
     * than back. Once the order has been reversed, recent comes first, so repeated calls from the
     * delayed posts do not flip it back.
     */
    public final void checkButtonPositions() {

        int backIndex = navIconsLayout.indexOfChild(backButton);
        int recentIndex = navIconsLayout.indexOfChild(recentButton);
        float backY = backButton.getY();
        float recentY = recentButton.getY();

        if (recentIndex < backIndex) return;
        if (recentY < backY) return;

        reverseIconOrder();

    }

    public final void showFeatures(boolean unDock) {

        // Only an explicit undock writes false for GiftPreferences key 2; otherwise only
        // visibility changes.
        if (unDock) GiftPreferences.saveBoolean(context, 2, false);

        featuresDockedLayout.setVisibility(View.GONE);
        featuresShowLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Always shows the full bar and hides the docked strip. unDock additionally schedules the
     * right-side position check and writes false for GiftPreferences key 1.
     */
    public final void showNavBar(boolean unDock) {

        navBarLayout.setVisibility(View.VISIBLE);
        navBarDock.setVisibility(View.GONE);

        if (unDock) {
            // Any preference-read failure is swallowed, so the undocked flag below is still
            // written.
            try {
                if (SmartNavPrefs.getBackButtonPreference(context).equals("RIGHT")) {
                    new Handler().postDelayed(NavBarController.this::checkButtonPositions, 300);
                }
            } catch (Exception ignored) {
            }
            GiftPreferences.saveBoolean(context, 1, false);
        }

    }

    /**
     * size is in pixels and sets the width and height of each icon to the same value. Each icon
     * must already have layout params, which it gets from inflation.
     */
    public final void setIconSize(final int size) {

        ViewGroup.LayoutParams backButtonParams = backButtonImage.getLayoutParams();
        backButtonParams.height = size;
        backButtonParams.width = size;
        backButtonImage.setLayoutParams(backButtonParams);

        ViewGroup.LayoutParams homeButtonParams = homeButtonImage.getLayoutParams();
        homeButtonParams.height = size;
        homeButtonParams.width = size;
        homeButtonImage.setLayoutParams(homeButtonParams);

        ViewGroup.LayoutParams recentButtonParams = recentButtonImage.getLayoutParams();
        recentButtonParams.height = size;
        recentButtonParams.width = size;
        recentButtonImage.setLayoutParams(recentButtonParams);

    }

    /**
     * Takes children 0 to 2 and adds them back in reverse, so [back, home, recent] becomes
     * [recent, home, back]. If that throws, it falls back to swapping the drawn X and Y of the
     * back and recent buttons, which moves them on screen without changing child order.
     */
    public final void reverseIconOrder() {

        try {

            // Get the three child views in the layout
            View leftChild = navIconsLayout.getChildAt(0);
            View middleChild = navIconsLayout.getChildAt(1);
            View rightChild = navIconsLayout.getChildAt(2);

            // Remove all views from the layout
            navIconsLayout.removeAllViews();

            // Add the views back in reversed order
            navIconsLayout.addView(rightChild);
            navIconsLayout.addView(middleChild);
            navIconsLayout.addView(leftChild);

        } catch (Exception e) {

            try {
                // Get the current X and Y coordinates of the buttons
                float backButtonX = backButton.getX();
                float recentButtonX = recentButton.getX();
                float backButtonY = backButton.getY();
                float recentButtonY = recentButton.getY();

                // Swap their positions
                backButton.setX(recentButtonX);
                backButton.setY(recentButtonY);
                recentButton.setX(backButtonX);
                recentButton.setY(backButtonY);
            } catch (Exception ignored) {
            }

        }

    }

}
