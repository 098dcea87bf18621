/*
 * Builds the accessibility-permission consent dialog with a title, an inflated description view,
 * an agree button that stores consent and an exit button that finishes the activity. The dialog is
 * returned unshown, so the caller decides when to show it.
 */
package app.popup;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class AccessibilityDialogs {
    public static AlertDialog createAccessibilityDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String string = activity.getResources().getString(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.accessibility_permission);
        builder.setTitle(string);
        // The view is inflated with no parent because the builder places it inside the dialog's
        // own layout.
        builder.setView(activity.getLayoutInflater().inflate(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.layout.accessibility_popup_desc_layout, null));
        AccessibilityConsentListener accessibilityConsentListener = new AccessibilityConsentListener(activity);
        builder.setPositiveButton(activity.getResources().getString(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.agree_text), accessibilityConsentListener);
        ExitAppListener exitAppListener = new ExitAppListener(activity);
        builder.setNegativeButton(activity.getResources().getString(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.exit_app), exitAppListener);
        AlertDialog dialog = builder.create();
        // The show listener needs the built dialog, so it is attached only after builder.create
        // returns.
        dialog.setOnShowListener(new AccessibilityDialogShowListener(dialog));
        // With cancelling turned off, back presses and taps outside do not close the dialog, so
        // the user has to pick agree or exit.
        dialog.setCancelable(false);
        return dialog;
    }
}
