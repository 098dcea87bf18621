package app.popup;

import android.app.Activity;

import androidx.appcompat.app.AlertController;

public final class AccessibilityDialogs {
    /**
     * Builds a dialog that Back and outside taps cannot cancel. The user must either agree, which
     * saves consent, or take the exit button, which finishes the activity.
     */
    public static androidx.appcompat.app.b_2 createAccessibilityDialog(Activity activity) {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
        String string = activity.getResources().getString(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.accessibility_permission);
        AlertController.b_2 params = builder.a;
        params.d = string;
        // The inflated description view has no parent, which is required before the dialog can
        // attach it.
        params.m = activity.getLayoutInflater().inflate(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.layout.accessibility_popup_desc_layout, null);
        int i = com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.agree_text;
        AccessibilityConsentListener accessibilityConsentListener = new AccessibilityConsentListener(activity);
        params.f = activity.getResources().getString(i);
        params.g = accessibilityConsentListener;
        int i2 = com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.exit_app;
        ExitAppListener exitAppListener = new ExitAppListener(activity);
        params.h = activity.getResources().getString(i2);
        params.i = exitAppListener;
        androidx.appcompat.app.b_2 dialog = builder.a();
        // The show listener needs the built dialog, so it is attached only after builder.a
        // returns.
        dialog.setOnShowListener(new AccessibilityDialogShowListener(dialog));
        dialog.setCancelable(false);
        return dialog;
    }
}
