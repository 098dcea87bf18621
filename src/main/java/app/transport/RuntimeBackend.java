package app.transport;

/**
 * The runtime that transports built by newFactory send through.
 */
public interface RuntimeBackend {
}
