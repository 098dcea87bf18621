/*
 * Click listener for the uninstall-failed dialog's button; dismissing the given dialog is its only
 * action, so the uninstall screen stays open.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.app.Dialog;
import android.view.View;

public final class UninstallFailedDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public UninstallFailedDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
