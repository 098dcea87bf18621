package app.inject;

import javax.inject.Provider;

/**
 * Supplies one value on request.
 */
public interface ValueProvider extends Provider<Object> {
}
