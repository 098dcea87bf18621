package app.transport;

import java.util.Set;

/**
 * Makes transports for one context: the encodings it accepts and the runtime that sends.
 */
public final class TransportFactoryImpl {
    public final Set supportedEncodings;
    public final TransportContext transportContext;
    public final TransportRuntime runtime;

    public TransportFactoryImpl(Set supportedEncodings, TransportContext transportContext, TransportRuntime runtime) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }
}
