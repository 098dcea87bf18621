package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Clears the bar's T field when the animation ends. This also runs after a cancel, because
 * onAnimationEnd follows onAnimationCancel.
 */
public final class BottomAppBarResetAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarResetAnimatorListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        // getClass only null-checks bar.
        this.bar.getClass();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        BottomAppBar bar = this.bar;
        bar.getClass();
        bar.T = null;
    }
}
