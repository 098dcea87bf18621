/*
 * When a Play Core task completes, successfully or not, removes the associated TaskSource from the
 * TaskRegistry's pending collection.
 */
package app.config;

import app.inject.TaskRegistry;
import app.tasks.TaskSource;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class TaskRemovalListener implements RemovalCallback, OnCompleteListener {

    public final Object host;

    public final Object task;


    public TaskRemovalListener(Object host, Object task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void onComplete(Task result) {
        TaskRegistry that = (TaskRegistry) host;
        TaskSource task = (TaskSource) this.task;
        // The removal runs under the registry's lock, so it cannot interleave with other code that
        // synchronizes on that same lock.
        synchronized (that.lock) {
            that.pending.remove(task);
        }
    }
}
