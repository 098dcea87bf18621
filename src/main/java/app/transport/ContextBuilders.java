/*
 * Gives callers a fresh TransportContext builder with both fields unset.
 */
package app.transport;

public final class ContextBuilders {
    public static TransportContext.Builder newBuilder() {
        return new TransportContext.Builder();
    }
}
