package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateAction implements k0.f_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        // The state fixed at construction is passed on, and the action is always reported as
        // handled.
        this.behavior.K(this.state);
        return true;
    }
}
