/*
 * Shows three toggles for the navigation bar (vibration, dock hiding and smart navigation), a
 * close button and a gradient-styled title. Each switch gets its own controller and takes its
 * starting state from the SMART_NAVIGATION preferences. Only after that does it get a listener
 * that passes later changes to that controller.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.advanced;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import dock.DockSettingsController;
import dock.DockSwitchListener;
import smartnav.SmartNavController;
import smartnav.SmartNavSwitchListener;
import vibrate.VibrateSettingsController;
import vibrate.VibrateSwitchListener;

public class AdvancedNavSettingsActivity extends QuickButtonsBaseActivity {

    public ImageView closeButton;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_advanced_nav_settings);
        closeButton = (ImageView) findViewById(R.id.activity_advanced_setting_close);
        this.titleText = (TextView) findViewById(R.id.advanced_setting_title);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing only finishes the activity; this class saves nothing itself.
                AdvancedNavSettingsActivity.this.finish();
            }
        });
        NavUtils.applyGradientText(this.titleText, this);

        // Each switch gets its state before its listener is attached, so the first setChecked does
        // not fire the listener and nothing reaches the controller at start-up. Vibration defaults
        // to off when no value is stored.
        SwitchCompat vibrateSwitch = (SwitchCompat) findViewById(R.id.vibrate_setting_switch);
        VibrateSettingsController vibrateController = new VibrateSettingsController(this, vibrateSwitch);
        vibrateSwitch.setChecked(getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).getBoolean("VIBRATE_ACTIVATED", false));
        vibrateSwitch.setOnCheckedChangeListener(new VibrateSwitchListener(vibrateController));
        SwitchCompat dockSwitch = (SwitchCompat) findViewById(R.id.hide_dock_setting_switch);
        DockSettingsController dockController = new DockSettingsController(this, dockSwitch);
        // Dock hiding and smart navigation default to on, unlike vibration.
        dockSwitch.setChecked(getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).getBoolean("DOCK_DOWN_PREFERENCE", true));
        dockSwitch.setOnCheckedChangeListener(new DockSwitchListener(dockController));
        SwitchCompat smartNavSwitch = (SwitchCompat) findViewById(R.id.smart_nav_switch);
        SmartNavController smartNavController = new SmartNavController(this, smartNavSwitch);
        smartNavSwitch.setChecked(getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).getBoolean("SMART_NAV_PREFERENCE", true));
        smartNavSwitch.setOnCheckedChangeListener(new SmartNavSwitchListener(smartNavController));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
