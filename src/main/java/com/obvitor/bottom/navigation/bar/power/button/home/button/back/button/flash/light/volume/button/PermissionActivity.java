/*
 * Shows the screen that sends the user to the system accessibility settings and opens MainActivity
 * once the service is enabled. A consent dialog appears first unless ACCESSIBILITY_CONSENT_AGREED
 * is stored as true.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import app.navbar.NavUtils;

import app.popup.AccessibilityDialogs;

public class PermissionActivity extends QuickButtonsBaseActivity {



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessibility_permission_screen);


        // Request code 7 ties this launch to the check in onActivityResult.
        findViewById(R.id.enable_permission_button).setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivityForResult(intent, 7);
        });

        TextView permissionTitle = findViewById(R.id.permission_title);
        NavUtils.applyGradientText(permissionTitle, this);

        try {
            SharedPreferences preferences = getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
            boolean isAgreed = preferences.getBoolean("ACCESSIBILITY_CONSENT_AGREED", false);

            if (!isAgreed) {
                AccessibilityDialogs.createAccessibilityDialog(this).show();
            }
        } catch (Exception ignored) {
        }
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the user comes back with the service still off, they stay on this screen. Otherwise
        // MainActivity opens with AUTO_PROMOTION false, and this screen finishes so Back does not
        // return to it.
        if (requestCode == 7 && NavUtils.isAccessibilityServiceEnabled(this)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("AUTO_PROMOTION", false);
            startActivity(mainIntent);
            finish();
        }
    }
}
