package com.google.android.material.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SheetDismissAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    public SheetDismissAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        boolean z;
        // The default node setup runs first, then the dismiss action is added.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        if (this.dialog.cancelable) {
            // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS. It is offered only while the dialog
            // flag is set.
            accessibilityNodeInfoCompat.addAction(1048576);
            z = true;
        } else {
            z = false;
        }
        accessibilityNodeInfoCompat.setDismissable(z);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        // Dismiss cancels only under the same flag that offered it. Other actions, or dismiss
        // without the flag, use the default handling.
        if (action == 1048576) {
            BottomSheetDialog sheetDialog = this.dialog;
            if (sheetDialog.cancelable) {
                sheetDialog.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, action, args);
    }
}
