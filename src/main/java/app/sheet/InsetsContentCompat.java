/*
 * Static helpers over platform APIs: one sets a Bundle of extras on a ContentInfo.Builder, the
 * other reads the top-right rounded corner, position 1, from window insets.
 */
package app.sheet;

import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class InsetsContentCompat {
    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(1);
    }
}
