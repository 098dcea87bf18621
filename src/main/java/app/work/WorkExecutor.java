package app.work;

import java.util.concurrent.Executor;

import app.events.EventStore;
import app.transport.TransportContext;

/**
 * Runs the transport's background work on executor.
 */
public final class WorkExecutor {
    public final Executor executor;
    public final EventStore store;
    public final Scheduler scheduler;

    public WorkExecutor(Executor executor, EventStore store, Scheduler scheduler) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
    }

    /**
     * Schedules a first attempt for every context that still has events in the store.
     */
    public void ensureContextsScheduled() {
        for (TransportContext context : this.store.loadActiveContexts()) {
            this.scheduler.schedule(context, 1);
        }
    }
}
