package app.sheet;

import android.view.View;

import j0.w0_2;
import j0.x0_2;

import java.util.Iterator;
import java.util.List;

public final class SheetInsetsAnimationCallback extends w0_2.b_2 {
    public int lastTranslation;
    public int translationRange;
    public final int[] screenLocation;
    public final View view;

    public SheetInsetsAnimationCallback(View view) {
        this.screenLocation = new int[2];
        this.view = view;
    }

    @Override
    public final x0_2 a(x0_2 insets, List<w0_2> list) {
        // Only the first animation whose type mask has the IME bit moves the view. Others in the
        // list are skipped.
        Iterator<w0_2> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            w0_2 next = it.next();
            // 8: IME insets
            if ((next.a.c() & 8) != 0) {
                // The offset is derived from translationRange and the animation's current
                // fraction.
                float translation = a4.a_2.b(this.translationRange, 0, next.a.b());
                this.view.setTranslationY(translation);
                break;
            }
        }
        // The insets are passed through untouched.
        return insets;
    }
}
