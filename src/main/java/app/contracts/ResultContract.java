package app.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * Describes how to build the intent for an activity call and how to read its result.
 */
public abstract class ResultContract<I, O> {

    /**
     * Returns a result that is available without launching anything, or null when the
     * intent has to be launched.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        // By default every input is launched; subclasses override this when they can answer
        // without a launch.
        return null;
    }

    /**
     * Creates the intent to launch for the given input.
     */
    public abstract Intent createIntent(ComponentActivity context, Object input);

    /**
     * Converts the returned intent and result code into the output value.
     */
    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Holds a result that is returned right away instead of after a launch.
     */
    public static final class SynchronousResult<T> {
        /**
         * Carries the answer the caller gets in place of a launch.
         */
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

    }
}
