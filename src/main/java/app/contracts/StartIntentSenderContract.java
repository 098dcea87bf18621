/*
 * Wraps an IntentSenderRequest in an intent carrying the intent-sender request action and extra,
 * and returns the result code and data intent as an ActivityResult.
 */
package app.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.IntentSenderRequest;

/**
 * Takes an {@link IntentSenderRequest} as input and wraps it in an intent-sender request intent.
 */
public final class StartIntentSenderContract extends ResultContract<IntentSenderRequest, androidx.activity.result.ActivityResult> {
    @Override
    public Intent createIntent(ComponentActivity context, Object input) {
        // An input that is not an IntentSenderRequest fails this cast with ClassCastException.
        return new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", (IntentSenderRequest) input);
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
