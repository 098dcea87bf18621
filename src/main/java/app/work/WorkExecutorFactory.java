/*
 * Builds WorkExecutors that share one executor created with this factory. Each get() call pairs
 * that executor with a store and a scheduler fetched from their factories.
 */
package app.work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.events.EventStoreFactory;
import app.factory.Factory;

/**
 * Every WorkExecutor it builds shares one background thread.
 */
public final class WorkExecutorFactory implements Factory<WorkExecutor> {
    /**
     * Tasks submitted through any WorkExecutor from this factory run one at a time, in the order
     * they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final EventStoreFactory storeProvider;
    public final SchedulerFactory schedulerProvider;

    public WorkExecutorFactory(EventStoreFactory storeProvider, SchedulerFactory schedulerProvider) {
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public WorkExecutor get() {
        // The scheduler gets its store through SchedulerFactory's own store factory, not from the
        // store passed here.
        return new WorkExecutor(this.executor, this.storeProvider.get(), this.schedulerProvider.get());
    }
}
