/*
 * Builds the work package's Scheduler: each get() call asks both providers once and wraps what
 * they return in a new BackoffScheduler.
 */
package app.work;

import app.events.EventStoreFactory;
import app.factory.Factory;
import javax.inject.Provider;
import app.time.Clock;

public final class SchedulerFactory implements Factory<Scheduler> {
    public final EventStoreFactory storeProvider;
    public final Provider<Clock> clockProvider;

    public SchedulerFactory(EventStoreFactory storeProvider, Provider<Clock> clockProvider) {
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Scheduler get() {
        // The scheduler keeps the store and clock fetched here, so later results from the
        // providers never reach a scheduler already built.
        return new BackoffScheduler(this.storeProvider.get(), this.clockProvider.get());
    }
}
