/*
 * Holds one Android Cursor in a public field for callers to set and read.
 */
package app.dynamite;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(int i) {}
}
