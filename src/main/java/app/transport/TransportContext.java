/*
 * Builder takes the backend name through setName and the extras by direct field assignment. build
 * then passes both references into a new context.
 */
package app.transport;

/**
 * A backend name and the destination's extras that events are sent under.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;

    public TransportContext(String backendName, byte[] extras) {
        this.backendName = backendName;
        // The array isn't copied, so later changes to it show through the context.
        this.extras = extras;
    }

    public static final class Builder {
        public String backendName;
        public byte[] extras;

        public Builder setName(String name) {
            this.backendName = name;
            return this;
        }

        public TransportContext build() {
            return new TransportContext(this.backendName, this.extras);
        }
    }
}
