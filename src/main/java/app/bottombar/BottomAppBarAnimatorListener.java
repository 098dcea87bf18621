package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Clears the bar's S field when the animation ends. The platform also calls onAnimationEnd after a
 * cancel, so S is cleared either way.
 */
public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        // getClass only null-checks bar and has no other effect.
        this.bar.getClass();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        BottomAppBar bar = this.bar;
        bar.getClass();
        bar.S = null;
    }
}
