package app.work;

import app.events.EventStore;
import app.time.Clock;
import app.transport.TransportContext;

/**
 * Records the next send time in the store: 30 seconds after the first try, doubling with each
 * further attempt up to 2^10 times that.
 */
public final class BackoffScheduler implements Scheduler {
    public final EventStore store;
    public final Clock clock;

    public BackoffScheduler(EventStore store, Clock clock) {
        this.store = store;
        this.clock = clock;
    }

    @Override
    public void schedule(TransportContext context, int attemptNumber) {
        long delay = 30000L << Math.min(Math.max(attemptNumber - 1, 0), 10);
        this.store.recordNextCallTime(context, this.clock.getTime() + delay);
    }
}
