/*
 * Splash screen that, after the base activity has set the theme and billing observers, asks for a
 * purchase query when the app is not yet unlocked. It records whether the system declares a
 * navigation bar, as "hasNavbar" for createLayoutParams, and after 3 seconds opens MainActivity if
 * the accessibility service is enabled or PermissionActivity if not, then finishes.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import startup.StartupManager;

public class Splash extends QuickButtonsBaseActivity {

    /**
     * Created on the main thread during construction, so the delayed runnable runs on the UI
     * thread.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StartupManager.getInstance();
        StartupManager.getInstance();
        StartupManager.getInstance();

        if (!GiftPreferences.isRatingStepTwoSuccess(this)) {
            QuickButtonsApplication.obtainBillingClient(this).queryWhenUnlocked(this);
        }

        Resources r = getResources();
        // getIdentifier returns 0 when the framework has no such resource, and hasNavbar is then
        // false.
        int id = r.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavbar = id > 0 && r.getBoolean(id);

        SharedPreferences.Editor editor = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).edit();
        editor.putBoolean("hasNavbar", hasNavbar);
        editor.apply();

        // Checked once here; enabling the service during the delay does not change the
        // destination.
        boolean isAccessibilityEnabled = NavUtils.isAccessibilityServiceEnabled(this);

        Runnable postRunnable = isAccessibilityEnabled ?

                () -> {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
                :
                () -> {
                    startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
                    finish();
                };

        handler.postDelayed(postRunnable, 3000);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so the delayed navigation cannot start an
        // activity after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
