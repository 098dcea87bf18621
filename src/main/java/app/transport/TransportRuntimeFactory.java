/*
 * Builds TransportRuntime instances from providers. The two clocks come from fixed shared provider
 * instances, while the event store, scheduler and executor come from the factories passed to the
 * constructor.
 */
package app.transport;

import app.events.EventStore;
import app.events.EventStoreFactory;
import app.factory.Factory;
import javax.inject.Provider;
import app.time.Clock;
import app.time.UptimeClockProvider;
import app.time.WallClockProvider;
import app.work.Scheduler;
import app.work.SchedulerFactory;
import app.work.WorkExecutor;
import app.work.WorkExecutorFactory;

public final class TransportRuntimeFactory implements Factory {
    public final Provider<Clock> wallClockProvider;
    public final Provider<Clock> uptimeClockProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<WorkExecutor> executorProvider;

    public TransportRuntimeFactory(EventStoreFactory eventStore, SchedulerFactory scheduler, WorkExecutorFactory executor) {
        this.wallClockProvider = WallClockProvider.InstanceHolder.INSTANCE;
        this.uptimeClockProvider = UptimeClockProvider.InstanceHolder.INSTANCE;
        this.eventStoreProvider = eventStore;
        this.schedulerProvider = scheduler;
        this.executorProvider = executor;
    }

    /**
     * Each call pulls values from every provider and constructs a new runtime, whose constructor
     * also queues scheduling work on the executor. Calling it twice therefore gives two runtimes
     * and two queued tasks.
     */
    @Override
    public final Object get() {
        Clock wallClock = this.wallClockProvider.get();
        Clock uptimeClock = this.uptimeClockProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        Scheduler scheduler = this.schedulerProvider.get();
        WorkExecutor executor = this.executorProvider.get();
        return new TransportRuntime(wallClock, uptimeClock, eventStore, scheduler, executor);
    }
}
