/*
 * Robolectric tests of how BottomNavMenuView measures its items, how it lays them out from the
 * start side in both directions, and how BottomNavInsetsListener adds window insets to padding.
 * bar builds a real menu view through Material's NavigationBarPresenter and a MenuBuilder, setting
 * label mode and shifting before buildMenuView creates the item children. measure imposes an exact
 * width and a 56 px height and returns the children's measured widths followed by the bar's own,
 * compared as strings.
 */
package app.bottomnav;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BottomNavMenuViewTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    @Before
    public void allowRtl() {
        // The framework resolves RTL layout direction only when the application declares RTL
        // support, so without this flag the RTL cases would stay left-to-right.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
    }

    private BottomNavMenuView bar(int items, int labelMode, boolean shiftEnabled) {
        BottomNavMenuView view = new BottomNavMenuView(context);
        MenuBuilder menu = new MenuBuilder(context);
        for (int i = 0; i < items; i++) {
            menu.add(0, i, i, "Item " + i);
        }
        NavigationBarPresenter presenter = new NavigationBarPresenter();
        presenter.setMenuView(view);
        view.setPresenter(presenter);
        presenter.initForMenu(context, menu);
        // -1 is auto label visibility and 1 is labeled, as in Material's LabelVisibilityMode.
        view.setLabelVisibilityMode(labelMode);
        view.setItemHorizontalTranslationEnabled(shiftEnabled);
        view.buildMenuView();
        return view;
    }

    private static int[] measure(ViewGroup view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        // One extra slot after the children holds the bar's measured width.
        int[] widths = new int[view.getChildCount() + 1];
        for (int i = 0; i < view.getChildCount(); i++) {
            widths[i] = view.getChildAt(i).getMeasuredWidth();
        }
        widths[view.getChildCount()] = view.getMeasuredWidth();
        return widths;
    }

    @Test
    public void shiftingGivesTheSelectedItemMoreRoom() {
        // Auto labels with four items shift: the selected item takes what three minimum-width
        // (56) items leave of 250, the others share the rest.
        assertEquals("[82, 56, 56, 56, 250]", Arrays.toString(measure(bar(4, -1, true), 250)));
        // Without horizontal translation the same bar splits evenly, spare pixels going first.
        assertEquals("[63, 63, 62, 62, 250]", Arrays.toString(measure(bar(4, -1, false), 250)));
    }

    @Test
    public void evenSplitIsCappedAndSkipsHiddenItems() {
        // Auto labels with three items do not shift; 361 gives 120 each plus one spare pixel.
        assertEquals("[121, 120, 120, 361]", Arrays.toString(measure(bar(3, -1, true), 361)));
        // Labeled mode never shifts; items stop at the active maximum width (168).
        BottomNavMenuView wide = bar(3, 1, true);
        wide.getChildAt(1).setVisibility(View.GONE);
        // The hidden item measures 0, and the bar reports the sum of its items, 2 × 169 = 338,
        // rather than the 1000 it was offered.
        assertEquals("[169, 0, 169, 338]", Arrays.toString(measure(wide, 1000)));
    }

    @Test
    public void itemsAreLaidOutFromTheStartSide() {
        BottomNavMenuView view = bar(3, 1, false);
        // Labeled mode without shifting splits 300 into three items of 100.
        measure(view, 300);
        view.layout(0, 0, 300, 56);
        assertEquals(0, view.getChildAt(0).getLeft());
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        measure(view, 300);
        view.layout(0, 0, 300, 56);
        // In RTL the first item sits at the right edge, from 200 to 300, and the third ends at
        // 100.
        assertEquals(300, view.getChildAt(0).getRight());
        assertEquals(100, view.getChildAt(2).getRight());
    }

    @Test
    public void insetsAddToThePaddingOnTheirSide() {
        View bar = new FrameLayout(context);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(10, 0, 20, 30)).build();
        // The left inset of 10 goes to start padding 1 for 11, the right inset of 20 to end
        // padding 3 for 23, and the bottom inset of 30 to 4 for 34; top stays 2.
        new BottomNavInsetsListener().onApplyWindowInsets(bar, insets, new ViewUtils.RelativePadding(1, 2, 3, 4));
        assertEquals(Arrays.asList(11, 2, 23, 34),
                Arrays.asList(bar.getPaddingStart(), bar.getPaddingTop(), bar.getPaddingEnd(), bar.getPaddingBottom()));
        bar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // In RTL the right inset meets the start side, 1 + 20 = 21, and the left inset meets the
        // end side, 3 + 10 = 13.
        new BottomNavInsetsListener().onApplyWindowInsets(bar, insets, new ViewUtils.RelativePadding(1, 2, 3, 4));
        assertEquals(21, bar.getPaddingStart());
        assertEquals(13, bar.getPaddingEnd());
    }
}
