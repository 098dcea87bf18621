package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

import android.view.View;

/**
 * The only way out of the error dialog: it closes the dialog and the screen.
 */
public final class ErrorDialogClickListener implements View.OnClickListener {
    public final GoProActivity activity;

    public ErrorDialogClickListener(GoProActivity goProActivity) {
        this.activity = goProActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.errorDialog.dismiss();
        activity.finish();
    }
}
