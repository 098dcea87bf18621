package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j0.x0_2;

import s4.q_2;

public final class SheetInsetsListener implements q_2.b_2 {
    public final BottomSheetBehavior behavior;
    public final boolean handleGestureInsets;

    @Override
    public final x0_2 a(View view, x0_2 insets, q_2.c_2 initialPadding) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // 7: system bars, 32: mandatory system gestures
        c0.b_2 systemBarInsets = insets.a(7);
        c0.b_2 gestureInsets = insets.a(32);
        // The top system bar inset is stored on the behavior whether or not any padding flag is
        // set.
        bottomSheetBehavior.w = systemBarInsets.b;
        boolean isRtl = q_2.c(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // Padding is always rebuilt from the initial padding plus the current inset. Repeated
        // inset dispatches therefore never add up.
        if (bottomSheetBehavior.o) {
            int insetBottom = insets.b();
            bottomSheetBehavior.v = insetBottom;
            paddingBottom = initialPadding.d + insetBottom;
        }
        if (bottomSheetBehavior.p) {
            // The initial padding is start/end relative. In RTL the left side takes the end value
            // and the right side takes the start value.
            paddingLeft = (isRtl ? initialPadding.c : initialPadding.a) + systemBarInsets.a;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? initialPadding.a : initialPadding.c) + systemBarInsets.c;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Set once any margin really changed, so layout params are reapplied only when needed.
        int i = 0;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != systemBarInsets.a) {
            marginLayoutParams.leftMargin = systemBarInsets.a;
            i = 1;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != systemBarInsets.c) {
            marginLayoutParams.rightMargin = systemBarInsets.c;
            i = 1;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemBarInsets.b) {
            marginLayoutParams.topMargin = systemBarInsets.b;
            i = 1;
        }
        if (i != 0) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is left as it is. Only left, right and bottom follow the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.handleGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.d;
        }
        if (bottomSheetBehavior.o || this.handleGestureInsets) {
            com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R();
        }
        // The insets are returned unchanged, not consumed.
        return insets;
    }

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
