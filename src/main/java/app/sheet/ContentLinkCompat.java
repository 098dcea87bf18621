/*
 * Static helper that sets a link Uri on a platform ContentInfo.Builder.
 */
package app.sheet;

import android.net.Uri;
import android.view.ContentInfo;

public final class ContentLinkCompat {
    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
