package app.sheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import j0.a_2;

import k0.d;

public final class SheetDismissAccessibilityDelegate extends a_2 {
    public final BottomSheetDialog dialog;

    public SheetDismissAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void d(View view, d accessibilityNodeInfoCompat) {
        boolean z;
        // The default node setup runs first, then the dismiss action is added.
        this.a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.a);
        if (this.dialog.j) {
            // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS. It is offered only while the dialog
            // flag is set.
            accessibilityNodeInfoCompat.a(1048576);
            z = true;
        } else {
            z = false;
        }
        accessibilityNodeInfoCompat.j(z);
    }

    @Override
    public final boolean g(View view, int action, Bundle args) {
        // Dismiss cancels only under the same flag that offered it. Other actions, or dismiss
        // without the flag, use the default handling.
        if (action == 1048576) {
            BottomSheetDialog sheetDialog = this.dialog;
            if (sheetDialog.j) {
                sheetDialog.cancel();
                return true;
            }
        }
        return super.g(view, action, args);
    }
}
