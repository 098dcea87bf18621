package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Sets the button's X translation to what the bar's y returns for translationOffset, then
 * registers a further callback on the button through k.
 */
public final class BottomAppBarFabTranslationListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int translationOffset;

    public BottomAppBarFabTranslationListener(BottomAppBar bar, int translationOffset) {
        this.bar = bar;
        this.translationOffset = translationOffset;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.y(this.translationOffset));
        floatingActionButton.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bar = BottomAppBarFabTranslationListener.this.bar;
                int i = BottomAppBar.g0;
                // The inner callback only reads g0 and null-checks the bar. It changes no state.
                bar.getClass();
            }
        }, true);
    }
}
