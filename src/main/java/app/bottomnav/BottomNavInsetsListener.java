package app.bottomnav;

import android.view.View;

import app.compat.InsetsCompat;
import app.compat.ViewAnimation;
import app.compat.ViewCompatHelper;

import java.util.WeakHashMap;

import app.util.ViewUtils;

public final class BottomNavInsetsListener implements ViewUtils.OnApplyInsetsListener {
 @Override
   public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets, ViewUtils.RelativePadding padding) {
     padding.bottom += insets.getBottomInset();
     WeakHashMap<View, ViewAnimation> weakHashMap = ViewCompatHelper.viewMap;
     boolean isRtl = view.getLayoutDirection() == 1;
     int left = insets.getLeftInset();
     int right = insets.getRightInset();
     padding.start += isRtl ? right : left;
     padding.end += isRtl ? left : right;
     view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
     return insets;
   }
 }
