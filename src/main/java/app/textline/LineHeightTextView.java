/*
 * Text view that takes its line height from text appearances when the theme boolean
 * textAppearanceLineHeightEnabled resolves true, which is the default. The constructor applies the
 * text appearance's line height only when the view's own attributes set none. setTextAppearance
 * applies it after every later change. resolveDimensionPixelSize turns direct sizes and
 * theme-attribute references into pixels for both paths.
 */
package app.textline;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public final class LineHeightTextView extends AppCompatTextView {
    /**
     * Tries attrs in order and stops at the first that yields a size of 0 or more; returns -1 when
     * none does. Example: if the first gives -1 and the second 24, the result is 24.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... attrs) {
        int size = -1;
        for (int index = 0; index < attrs.length && size < 0; index++) {
            int attr = attrs[index];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value names a theme attribute, so the size
            // is read from the theme instead of the array.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // Recycled as soon as the one value is read, since each loop pass may obtain a new
                // array.
                obtainStyledAttributes.recycle();
            } else {
                size = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // Runs after super, so the appearance's line height is the last one applied.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(i, context.getTheme());
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped in a Material theme overlay, and textViewStyle is the default
        // style for this and both attribute reads below.
        super(MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        boolean z;
        Context context2 = getContext();
        if (MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context2.getTheme();
            int[] attrs = R.styleable.MaterialTextView;
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, attrs, android.R.attr.textViewStyle, 0);
            // Entries 1 and 2 of the view's own attributes; -1 means neither gives a size, which
            // sets z to false.
            int resolveDimensionPixelSize = resolveDimensionPixelSize(context2, obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            if (resolveDimensionPixelSize == -1) {
                z = false;
            } else {
                z = true;
            }
            // The text appearance, entry 0, is consulted only when the view sets no line height
            // itself, so an explicit value on the view wins.
            if (!z) {
                TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, attrs, android.R.attr.textViewStyle, 0);
                int resourceId = obtainStyledAttributes2.getResourceId(0, -1);
                obtainStyledAttributes2.recycle();
                if (resourceId != -1) {
                    applyLineHeight(resourceId, theme);
                }
            }
        }
    }

    public final void applyLineHeight(int i, Resources.Theme theme) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        int resolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), obtainStyledAttributes, 1, 2);
        obtainStyledAttributes.recycle();
        // A negative result means no size was found, and the current line height is left
        // unchanged.
        if (resolveDimensionPixelSize >= 0) {
            setLineHeight(resolveDimensionPixelSize);
        }
    }
}
