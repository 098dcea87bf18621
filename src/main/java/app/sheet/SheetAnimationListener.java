package app.sheet;

import android.animation.ValueAnimator;

import a5.f_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        f_2 drawable = bottomSheetBehavior.i;
        // Without a drawable on the behavior, animation frames are ignored.
        if (drawable != null) {
            f_2.b_2 drawableState = drawable.a;
            // Only a changed value flags the drawable and invalidates it. Repeated equal frames
            // cause no redraw.
            if (drawableState.j != floatValue) {
                drawableState.j = floatValue;
                drawable.e = true;
                drawable.invalidateSelf();
            }
        }
    }

    public SheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
