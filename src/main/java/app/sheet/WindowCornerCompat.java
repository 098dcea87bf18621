/*
 * Reads the top-left rounded corner, position 0, from platform window insets.
 */
package app.sheet;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowCornerCompat {
    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(0);
    }
}
