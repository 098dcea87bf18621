/*
 * Passes the caller's Intent through unchanged and wraps the returned result code and data intent
 * in an ActivityResult; it keeps the inherited getSynchronousResult, which returns null, so it
 * offers no result without a launch.
 */
package app.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class StartActivityContract extends ResultContract<Intent, androidx.activity.result.ActivityResult> {

    @Override
    public Intent createIntent(ComponentActivity context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
