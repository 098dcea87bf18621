/*
 * Moves a view in step with the keyboard insets animation so it slides instead of jumping.
 * onPrepare records the view's screen Y before layout, and onStart measures how far layout moved
 * it and offsets it back by that distance. onProgress then shrinks the offset to zero along the
 * keyboard animation's interpolated fraction. The calls must come in that order, since they share
 * lastTranslation and translationRange.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.Iterator;
import java.util.List;

public final class SheetInsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {
    public int lastTranslation;
    public int translationRange;
    public final int[] screenLocation;
    public final View view;

    public SheetInsetsAnimationCallback(View view) {
        // DISPATCH_MODE_STOP keeps these animation callbacks from being passed on to the view's
        // children.
        super(DISPATCH_MODE_STOP);
        this.screenLocation = new int[2];
        this.view = view;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        // The view's screen position before the insets change.
        this.view.getLocationOnScreen(this.screenLocation);
        this.lastTranslation = this.screenLocation[1];
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(
            WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        // The layout has already moved the view: it starts back where it was and slides in.
        this.view.getLocationOnScreen(this.screenLocation);
        // Example: a view at y 1200 before and y 800 after layout gives a range of 400, which
        // draws it at 1200 again.
        this.translationRange = this.lastTranslation - this.screenLocation[1];
        this.view.setTranslationY(this.translationRange);
        return bounds;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {
        Iterator<WindowInsetsAnimationCompat> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat next = it.next();
            // Only the first animation that includes the keyboard type counts; without one the
            // translation is left unchanged.
            if ((next.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // Goes from translationRange at fraction 0 to 0 at fraction 1; with a range of 400
                // and fraction 0.5 the view sits 200 pixels below its laid-out position.
                float translation = AnimationUtils.lerp(this.translationRange, 0, next.getInterpolatedFraction());
                this.view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }
}
