/*
 * Builds two small themed dialogs with no title bar, one for a network error and one for a
 * completed reward. Each is cancelable, has one button that dismisses it and is returned unshown
 * for the caller to display.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class RewardedAdDialogs {
    public static Dialog createNetworkErrorDialog(androidx.appcompat.app.AppCompatActivity baseActivity) {
        Dialog dialog = new Dialog(baseActivity, com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.style.ConfirmPopupTheme);
        dialog.setCancelable(true);
        // requestWindowFeature must run before setContentView, because window features cannot be
        // requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content has to be set before the next line's findViewById can find the dismiss button,
        // and the cast there assumes the button is a TextView.
        dialog.setContentView(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.layout.rewarded_ad_network_error_dialog);
        ((TextView) dialog.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.ad_network_error_dismiss)).setOnClickListener(new DismissDialogListener(dialog));
        return dialog;
    }

    public static Dialog createRewardedCompleteDialog(Context context) {
        Dialog dialog = new Dialog(context, com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.style.ConfirmPopupTheme);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.layout.rewarded_ad_complete_dialog);
        ((TextView) dialog.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.rewarded_ad_success_cta)).setOnClickListener(new View.OnClickListener() {
            // This inline listener does the same as DismissDialogListener by dismissing the dialog
            // captured from the enclosing method.
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
