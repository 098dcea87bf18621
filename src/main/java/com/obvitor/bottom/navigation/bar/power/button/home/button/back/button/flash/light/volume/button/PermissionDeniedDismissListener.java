/*
 * Click listener for the permission-denied dialog's button: it dismisses the dialog it was built
 * with, leaving the user on the uninstall screen.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.app.Dialog;
import android.view.View;

public final class PermissionDeniedDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PermissionDeniedDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
