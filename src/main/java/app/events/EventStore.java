package app.events;

import app.transport.TransportContext;

/**
 * Keeps the transport contexts that have events waiting, with the time each may next be sent.
 */
public interface EventStore {
    Iterable<TransportContext> loadActiveContexts();

    void recordNextCallTime(TransportContext context, long timestampMs);
}
