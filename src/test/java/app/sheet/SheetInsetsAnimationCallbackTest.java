/*
 * Checks that SheetInsetsAnimationCallback keeps a view drawn at its old place while the keyboard
 * moves it, and then follows the keyboard's progress. The calls come in order: onPrepare records
 * the place, a relayout moves the view, onStart applies the offset, and onProgress scales that
 * offset.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SheetInsetsAnimationCallbackTest {

    @Test
    public void viewSlidesFromItsOldPlaceWithTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View sheet = new View(activity);
        root.addView(sheet, 10, 10);
        sheet.layout(0, 100, 10, 110);
        SheetInsetsAnimationCallback callback = new SheetInsetsAnimationCallback(sheet);
        WindowInsetsAnimationCompat ime = new WindowInsetsAnimationCompat(WindowInsetsCompat.Type.ime(), null, 200);
        WindowInsetsAnimationCompat bars = new WindowInsetsAnimationCompat(WindowInsetsCompat.Type.systemBars(), null, 200);
        // onPrepare sees the view before the keyboard moves it, with its top at 100.
        callback.onPrepare(ime);
        // The keyboard pushed the sheet up by 60 before the animation starts.
        sheet.layout(0, 40, 10, 50);
        // The new top is 40, so the offset is 100 - 40 = 60, and the sheet still draws at 100.
        callback.onStart(ime, new WindowInsetsAnimationCompat.BoundsCompat(Insets.NONE, Insets.NONE));
        assertEquals(60f, sheet.getTranslationY(), 0f);

        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().build();
        bars.setFraction(0.5f);
        // Only a system-bars animation is running, so the offset stays at 60.
        callback.onProgress(insets, Arrays.asList(bars));
        assertEquals(60f, sheet.getTranslationY(), 0f);
        ime.setFraction(0.5f);
        // With the ime animation in the list at fraction 0.5, the expected 30 is the 60 offset
        // times the remaining half.
        callback.onProgress(insets, Arrays.asList(bars, ime));
        assertEquals(30f, sheet.getTranslationY(), 0f);
    }
}
