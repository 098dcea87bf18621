package app.popup;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Button;

/**
 * Styles the dialog after it is shown: the positive button gets a background, white text and
 * width 300, and the negative button gets grey text.
 */
public final class AccessibilityDialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public AccessibilityDialogShowListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Any exception is swallowed. The dialog then keeps its default look but still shows.
        try {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setBackgroundResource(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.drawable.accessibility_popup_positive_cta);
            button.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            button.setWidth(300);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorStateList.valueOf(Color.parseColor("#ADADAD")));
            button.setWidth(300);
        } catch (Exception unused) {
        }
    }
}
