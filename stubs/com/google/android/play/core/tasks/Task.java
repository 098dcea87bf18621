// Stands in for Play Core's Task (com.google.android.play.core.tasks), not served.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asset-pack request, completed once by the stand-in manager on the main thread.
 * Listeners added before completion run when it completes; listeners added after run at once.
 */
public class Task<ResultT> {
    private final List<OnCompleteListener<ResultT>> completeListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public final ResultT getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            completeListeners.add(listener);
        }
        return this;
    }

    public final Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /** Completes the task with a result; called by the stand-in manager. */
    public final void setResult(ResultT value) {
        finish(value, null);
    }

    /** Fails the task; called by the stand-in manager. */
    public final void setException(Exception e) {
        finish(null, e);
    }

    private void finish(ResultT value, Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        exception = e;
        if (e != null) {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(e);
            }
        }
        for (OnCompleteListener<ResultT> listener : completeListeners) {
            listener.onComplete(this);
        }
        failureListeners.clear();
        completeListeners.clear();
    }
}
