package app.sheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetCancelOnTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog sheetDialog = this.dialog;
        // A click does nothing unless the dialog flag is set and the dialog is still showing.
        if (sheetDialog.j && sheetDialog.isShowing()) {
            // The theme's windowCloseOnTouchOutside value is read on the first click only. After
            // that, k holds the cached answer and l marks it as read.
            if (!sheetDialog.l) {
                TypedArray obtainStyledAttributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // If the theme does not define the attribute, the dialog cancels on click.
                sheetDialog.k = obtainStyledAttributes.getBoolean(0, true);
                obtainStyledAttributes.recycle();
                sheetDialog.l = true;
            }
            if (sheetDialog.k) {
                sheetDialog.cancel();
            }
        }
    }

    public SheetCancelOnTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
