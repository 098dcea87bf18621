/*
 * Sends the user to the system accessibility settings and, on return, continues to Splash once
 * NavUtils reports the accessibility service enabled. On creation it calls
 * GiftPreferences.markUserRated and wires the single button.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

public class ErrorActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        GiftPreferences.markUserRated(this);
        setButtonListener();
    }

    private void setButtonListener() {
        Button btnAccessibility = findViewById(R.id.accessibility_button);
        btnAccessibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // Request code 7 lets onActivityResult recognise this return; the settings
                // screen's result code is not used.
                startActivityForResult(intent, 7);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {
            // If the service is still off, the activity stays open so the user can press the
            // button again.
            if (NavUtils.isAccessibilityServiceEnabled(this)) {
                startActivity(new Intent(this, Splash.class));
                finish();
            }
        }
    }
}
