package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

import android.view.View;

/**
 * Closes the purchase pending dialog and the screen; the purchase shows once it completes.
 */
public final class PendingDialogClickListener implements View.OnClickListener {
    public final GoProActivity activity;

    public PendingDialogClickListener(GoProActivity goProActivity) {
        this.activity = goProActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.pendingDialog.dismiss();
        activity.finish();
    }
}
