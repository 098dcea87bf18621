package app.work;

import app.transport.TransportContext;

public interface Scheduler {
    /**
     * Sets when the context's events are next sent; attemptNumber counts the tries so far.
     */
    void schedule(TransportContext context, int attemptNumber);
}
