package app.config;

import app.inject.TaskRegistry;
import app.tasks.CompletionCallback;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

public final class TaskRemovalListener implements RemovalCallback, CompletionCallback {

    public final Object host;

    public final Object task;


    public TaskRemovalListener(Object host, Object task) {
        this.host = host;
        this.task = task;
    }

    /**
     * host must be a TaskRegistry and task a TaskSource; any other types fail these casts only
     * when the task completes.
     */
    @Override
    public final void onComplete(PendingTask result) {
        TaskRegistry that = (TaskRegistry) host;
        TaskSource task = (TaskSource) this.task;
        synchronized (that.lock) {
            that.pending.remove(task);
        }
    }
}
