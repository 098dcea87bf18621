package app.factory;

import javax.inject.Provider;

/**
 * A provider that builds its value from other providers.
 */
public interface Factory<T> extends Provider<T> {
}
