/*
 * Adds the system window insets onto the view's relative padding, applies it, and returns the same
 * insets object unchanged.
 */
package app.bottomnav;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class BottomNavInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
 @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
     padding.bottom += insets.getSystemWindowInsetBottom();
     boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
     int left = insets.getSystemWindowInsetLeft();
     int right = insets.getSystemWindowInsetRight();
     // In right-to-left layout the start edge is the right side, so the right inset goes to start
     // and the left inset goes to end.
     padding.start += isRtl ? right : left;
     padding.end += isRtl ? left : right;
     view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
     return insets;
   }
 }
