package app.config;

/**
 * A listener that takes a finished task out of the set it was pending in.
 */
public interface RemovalCallback {
}
