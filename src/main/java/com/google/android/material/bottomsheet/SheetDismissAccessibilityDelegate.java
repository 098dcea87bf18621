/*
 * Adds a dismiss action to a bottom sheet's accessibility node only while the dialog is
 * cancelable, and cancels the dialog when that action is performed. Any other action, or dismiss
 * on a dialog that is not cancelable, goes to the default handling.
 */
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
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        boolean z;
        super.onInitializeAccessibilityNodeInfo(view, info);
        if (this.dialog.cancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            z = true;
        } else {
            z = false;
        }
        // Dismissable follows cancelable, so the flag and the offered action always agree.
        info.setDismissable(z);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            BottomSheetDialog sheetDialog = this.dialog;
            // When not cancelable the action is not consumed here and falls through to the default
            // handler.
            if (sheetDialog.cancelable) {
                sheetDialog.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, action, args);
    }
}
