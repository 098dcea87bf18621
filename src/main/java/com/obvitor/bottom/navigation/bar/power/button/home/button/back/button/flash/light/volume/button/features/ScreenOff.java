/*
 * Makes sure the Darclass receiver is an active device admin. If it already is, the activity
 * returns RESULT_OK at once. If not, it opens the system activation screen and turns the user's
 * answer into RESULT_OK or RESULT_CANCELED. A grant is recorded as SCREEN_OFF_ACTIVATED in the
 * SMART_NAVIGATION preferences. Window flags let the screen appear over the lock screen and wake
 * the display.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class ScreenOff extends Activity {
    /**
     * Static, and assigned again each time onCreate runs. It stays null until this activity has
     * been created once.
     */
    public static ComponentName compName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // These flags turn the screen on, keep it on, dismiss the keyguard and show the window
        // above the lock screen.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON +
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_main);

        compName = new ComponentName(this, Darclass.class);

        DevicePolicyManager devicemanger = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        boolean active = devicemanger.isAdminActive(compName);
        if (active) {
            // once done then close the activity
            setResult(RESULT_OK);
            finish();
        } else {
            // Request code 0 here must match the case handled in onActivityResult.
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                    compName);
            startActivityForResult(intent, 0);
            // This flag goes to a different preferences file, user_prefs1, and is written as soon
            // as the request is launched, before the user answers.
            SharedPreferences.Editor editor = getSharedPreferences("user_prefs1", MODE_PRIVATE).edit();
            editor.putInt("uninstall", 1);
            editor.apply();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = new Intent();
        // Only request code 0 is handled; any other code leaves the activity open with no result
        // set.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Context context = getApplicationContext();
                    // The grant is stored in SMART_NAVIGATION, separate from the user_prefs1 flag
                    // written when the request was launched.
                    SharedPreferences.Editor editor = context.getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).edit();
                    editor.putBoolean("SCREEN_OFF_ACTIVATED", true);
                    editor.apply();
                    // return RESULT_OK for success
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }
}
