package app.inject;

/**
 * A provider that other providers are built from.
 */
public interface ValueSource extends ValueProvider {
}
