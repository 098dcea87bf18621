/*
 * Checks the process-wide TransportRuntime. getInstance fails before initialize, repeated
 * initialize calls keep the first component, and newFactory picks its encodings and transport
 * context from the destination it is given. The component sits in a static field, so the teardown
 * drains its executor, closes it and nulls it so no runtime carries into the next test.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.destination.Destination;
import app.encoding.Encoding;

@RunWith(RobolectricTestRunner.class)
public class TransportRuntimeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        RuntimeComponent component = TransportRuntime.component;
        if (component != null) {
            // Lets the start-up work finish before the store closes.
            component.executorProvider.executor.submit(() -> { }).get();
            component.close();
            TransportRuntime.component = null;
        }
    }

    @Test
    public void oneRuntimePerProcessOnlyAfterInitialize() {
        // Clears any component an earlier test left, so getInstance has nothing to return and
        // throws.
        TransportRuntime.component = null;
        assertThrows(IllegalStateException.class, TransportRuntime::getInstance);
        assertThrows(NullPointerException.class, () -> TransportRuntime.initialize(null));

        TransportRuntime.initialize(context);
        RuntimeComponent component = TransportRuntime.component;
        // A second initialize keeps the component already set rather than building a new one.
        TransportRuntime.initialize(context);
        assertSame(component, TransportRuntime.component);
        assertSame(TransportRuntime.getInstance(), TransportRuntime.getInstance());
    }

    @Test
    public void factoryEncodingsDependOnTheDestination() {
        TransportRuntime.initialize(context);
        TransportRuntime runtime = TransportRuntime.getInstance();
        byte[] extras = {1, 2};
        // The extras are returned by identity, so the transport context has to hold this same
        // array.
        EncodedDestination encoded = () -> extras;
        TransportFactoryImpl factory = runtime.newFactory(encoded);
        assertEquals(Destination.ENCODINGS, factory.supportedEncodings);
        // An EncodedDestination gets the "cct" backend and the destination's own encoding set.
        assertEquals("cct", factory.transportContext.backendName);
        assertSame(extras, factory.transportContext.extras);
        assertSame(runtime, factory.runtime);

        // A plain Destination, whose extras are null here, gets only the "proto" encoding.
        Destination plain = () -> null;
        assertEquals(Collections.singleton(new Encoding("proto")), runtime.newFactory(plain).supportedEncodings);
        assertThrows(NullPointerException.class, () -> runtime.newFactory(null));
    }
}
