/*
 * Handles the agree button of a dialog by storing a true consent flag in the app's private
 * preferences and then closing the dialog.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class AccessibilityConsentListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public AccessibilityConsentListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // apply saves in the background, so dismissing the dialog right after does not wait for
        // the disk write.
        SharedPreferences.Editor edit = activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
        edit.putBoolean("ACCESSIBILITY_CONSENT_AGREED", true);
        edit.apply();
        dialogInterface.dismiss();
    }
}
