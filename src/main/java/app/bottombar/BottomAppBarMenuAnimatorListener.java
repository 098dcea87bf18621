package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Finishes a menu swap once its animation ends. A cancelled run must do nothing here, because
 * onAnimationEnd still fires after onAnimationCancel.
 */
public final class BottomAppBarMenuAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;

    public final int menuResId;
    public final ActionMenuView menuView;
    public final boolean showFab;
    public final BottomAppBar bar;

    public BottomAppBarMenuAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int menuResId, boolean showFab) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.menuResId = menuResId;
        this.showFab = showFab;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // The flag is never reset, so after one cancel this listener stays inert.
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            return;
        }
        // Inflate a pending menu, if one was queued while the animation ran.
        int pendingMenu = this.bar.d0_3;
        boolean hadPendingMenu = pendingMenu != 0;
        if (pendingMenu != 0) {
            BottomAppBar bottomAppBar = this.bar;
            // Zero means nothing is queued. Resetting it before inflating ensures the queued menu
            // is used only once.
            bottomAppBar.d0_3 = 0;
            bottomAppBar.getMenu().clear();
            this.bar.k(pendingMenu);
        }
        // The last argument tells B whether a queued menu was just inflated.
        this.bar.B(this.menuView, this.menuResId, this.showFab, hadPendingMenu);
    }
}
