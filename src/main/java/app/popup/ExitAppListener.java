/*
 * Dialog button listener that finishes the stored activity. It does not dismiss the dialog itself
 * and ignores which button fired it.
 */
package app.popup;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitAppListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
