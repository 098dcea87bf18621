package app.contracts;

import android.content.Intent;

/**
 * The result code and the data intent that a launched activity gave back.
 */
public final class ActivityResult {
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
