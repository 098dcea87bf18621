/*
 * Lays out a bottom navigation bar's item views in a single row. onMeasure splits the available
 * width among the visible children, stores one width per child in tempChildWidths, and measures
 * each child at exactly that width and the full height. onLayout then places the children side by
 * side using those measured widths. In shifting mode with horizontal translation enabled, the
 * selected item gets its own share; otherwise the visible items share the width evenly.
 */
package app.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.ArrayList;

import com.google.android.material.navigation.NavigationBarMenuView;

public final class BottomNavMenuView extends NavigationBarMenuView {
    /**
     * Scratch list reused by every onMeasure call. It holds one entry per child, with a zero for
     * gone children, so index i always matches getChildAt(i).
     */
    public final ArrayList<Integer> tempChildWidths;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    public final int itemMaxWidth;
    public final int itemMinWidth;
    /**
     * Read only in shifting mode; it stays false until the setter is called, and while false every
     * item gets an even share.
     */
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavMenuView(Context context) {
        super(context);
        this.tempChildWidths = new ArrayList<>();
        // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the bar wraps its items and sits centred
        // in a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.itemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final BottomNavItemView createNavigationBarItemView(Context context) {
        return new BottomNavItemView(context);
    }

    /**
     * Places visible children edge to edge from the left, or from the right when the layout
     * direction is 1 (RTL), each spanning the full height; gone children (visibility 8) take no
     * space.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int used = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != 8) {
                if (getLayoutDirection() == 1) {
                    int childRight = width - used;
                    childAt.layout(childRight - childAt.getMeasuredWidth(), 0, childRight, height);
                } else {
                    childAt.layout(used, 0, childAt.getMeasuredWidth() + used, height);
                }
                used = childAt.getMeasuredWidth() + used;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean shifting;
        int activeWidth;
        MenuBuilder menu = getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int itemCount = menu.getVisibleItems().size();
        int childCount = getChildCount();
        ArrayList<Integer> arrayList = this.tempChildWidths;
        arrayList.clear();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY, so every child is forced to the bar's full height.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // With -1 the item count decides: more than three visible items means shifting. Otherwise
        // only mode 0 shifts.
        if (labelVisibilityMode == -1) {
            shifting = itemCount > 3;
        } else {
            shifting = labelVisibilityMode == 0;
        }
        int maxActiveWidth = this.activeItemMaxWidth;
        if (shifting && this.itemHorizontalTranslationEnabled) {
            View childAt = getChildAt(getSelectedItemPosition());
            if (childAt.getVisibility() != 8) {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the selected item reports its
                // natural width up to the active maximum; the next line then raises that to at
                // least activeItemMinWidth.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(maxActiveWidth, Integer.MIN_VALUE), makeMeasureSpec);
                activeWidth = Math.max(this.activeItemMinWidth, childAt.getMeasuredWidth());
            } else {
                activeWidth = this.activeItemMinWidth;
            }
            int inactiveCount = itemCount - (childAt.getVisibility() != 8 ? 1 : 0);
            // The selected width is capped by the active maximum and by what remains after every
            // inactive item gets itemMinWidth. Example: width 400, four items, itemMinWidth 56,
            // measured 120, maximum 200 gives min(400-168, 120) = 120, leaving 280. If
            // itemMaxWidth is at least 93, each inactive item gets 280/3 = 93 and extra is 1.
            int min = Math.min(width - (this.itemMinWidth * inactiveCount), Math.min(activeWidth, maxActiveWidth));
            int remaining = width - min;
            // Dividing by 1 when there are no inactive items avoids division by zero.
            int min2 = Math.min(remaining / (inactiveCount == 0 ? 1 : inactiveCount), this.itemMaxWidth);
            int extra = remaining - (inactiveCount * min2);
            for (int i = 0; i < childCount; i++) {
                int childWidth = 0;
                if (getChildAt(i).getVisibility() != 8) {
                    if (i == getSelectedItemPosition()) {
                        childWidth = min;
                    } else {
                        childWidth = min2;
                    }
                    // Pixels lost to integer division go one each to the first visible children,
                    // so the shares add back up to the width unless a cap cut them.
                    if (extra > 0) {
                        extra--;
                        childWidth++;
                    }
                }
                arrayList.add(Integer.valueOf(childWidth));
            }
        } else {
            // Even split capped by activeItemMaxWidth. Example: width 400, three items and a cap
            // of 200 give 133 each, and the leftover 1 makes the first visible child 134.
            int min = Math.min(width / (itemCount == 0 ? 1 : itemCount), maxActiveWidth);
            int extra = width - (itemCount * min);
            for (int i = 0; i < childCount; i++) {
                int childWidth = 0;
                if (getChildAt(i).getVisibility() != 8) {
                    childWidth = min;
                    if (extra > 0) {
                        childWidth = min + 1;
                        extra--;
                    }
                }
                arrayList.add(Integer.valueOf(childWidth));
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != 8) {
                child.measure(View.MeasureSpec.makeMeasureSpec(arrayList.get(i).intValue(), 1073741824), makeMeasureSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The bar reports the sum of its children's widths, which is less than the spec width when
        // caps shrink the shares.
        setMeasuredDimension(totalWidth, height);
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
