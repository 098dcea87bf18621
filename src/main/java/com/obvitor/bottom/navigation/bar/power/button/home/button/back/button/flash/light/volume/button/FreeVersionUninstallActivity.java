/*
 * Asks the user to uninstall the package named in the button handler, then moves on to
 * MainActivity or PermissionActivity depending on whether the accessibility service is enabled.
 * The uninstall button launches the system uninstaller and expects a result back. onActivityResult
 * either moves on after a success or shows a non-cancelable dialog for a denial or a failure. A
 * text link skips the uninstall and moves on directly.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.navbar.NavUtils;

public class FreeVersionUninstallActivity extends AppCompatActivity {

    public RelativeLayout freeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_version_uninstall);

        freeButton = (RelativeLayout) findViewById(R.id.uninstall_free_button);

        setManualCta();
        setFreeVersionUninstallListener();
    }

    private void setManualCta() {
        TextView manualCta = (TextView) findViewById(R.id.uninstall_manually_cta);
        manualCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToNextScreen();
            }
        });
    }

    private void setFreeVersionUninstallListener() {
        freeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComponentActivity context = FreeVersionUninstallActivity.this;

                Uri packageUri = Uri.fromParts("package",
                        "com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button",
                        null);
                Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
                // Asks the uninstaller to report a result code; without it, onActivityResult would
                // not learn whether the uninstall succeeded.
                uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                context.startActivityForResult(uninstallIntent, 1);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is handled the same way; only resultCode picks the branch.
        if (resultCode == RESULT_OK) {
            returnToNextScreen();
        } else {
            Dialog dialog = null;
            RelativeLayout dialogButton = null;
            View.OnClickListener dismissListener = null;
            // RESULT_CANCELED gets the permission-denied layout; every other non-OK code, such as
            // RESULT_FIRST_USER, gets the uninstall-failed layout.
            if (resultCode == RESULT_CANCELED) {
                dialog = new Dialog(this, R.style.QuickButtonsPopupTheme);
                // Not cancelable, so back presses and outside touches do not close it; only the
                // dialog button dismisses it, and the user stays on this screen.
                dialog.setCancelable(false);
                // Must come before setContentView, because a window feature cannot be requested
                // after content is added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.uninstall_permission_denied_dialog);

                dialogButton = (RelativeLayout) dialog.findViewById(R.id.uninstall_permission_denied_cta);
                dismissListener = new PermissionDeniedDismissListener(dialog);
            } else {
                dialog = new Dialog(this, R.style.QuickButtonsPopupTheme);
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.uninstall_failed_dialog);

                dialogButton = (RelativeLayout) dialog.findViewById(R.id.uninstall_failed_cta);
                dismissListener = new UninstallFailedDismissListener(dialog);
            }

            dialogButton.setOnClickListener(dismissListener);
            dialog.show();
        }
    }

    /**
     * Shared by the manual link and a successful uninstall; calling finish keeps this screen off
     * the back stack.
     */
    public final void returnToNextScreen() {
        if (NavUtils.isAccessibilityServiceEnabled(FreeVersionUninstallActivity.this)) {
            startActivity(new Intent(FreeVersionUninstallActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(FreeVersionUninstallActivity.this, PermissionActivity.class));
        }
        finish();
    }
}
