/*
 * Process-wide entry point holding two clocks, an event store and a scheduler. initialize must run
 * first: it builds the RuntimeComponent once. getInstance reads the runtime through that component
 * and throws until it exists. newFactory ties a TransportFactoryImpl for a destination to this
 * runtime.
 */
package app.transport;

import android.content.Context;

import app.destination.Destination;
import app.encoding.Encoding;
import app.events.EventStore;
import app.time.Clock;
import app.work.Scheduler;
import app.work.WorkExecutor;

import java.util.Collections;
import java.util.Set;

public final class TransportRuntime implements RuntimeBackend {

    public static volatile RuntimeComponent component;
    public final Clock wallClock;

    public final Clock uptimeClock;
    public final EventStore eventStore;
    public final Scheduler scheduler;

    public TransportRuntime(Clock wallClock, Clock uptimeClock, EventStore eventStore, Scheduler scheduler, WorkExecutor executor) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        // Construction queues the executor's ensureContextsScheduled on its underlying executor,
        // so that work runs there rather than inside the constructor.
        Runnable task = executor::ensureContextsScheduled;
        executor.executor.execute(task);
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent current = component;
        if (current != null) {
            return current.runtimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        // Double-checked locking: the volatile field lets the unsynchronized first check skip the
        // lock once the component is set. The second check stops two racing threads from both
        // building a component. context.getClass() throws on a null context.
        if (component == null) {
            synchronized (TransportRuntime.class) {
                if (component == null) {
                    context.getClass();
                    component = new RuntimeComponent(context);
                }
            }
        }
    }

    public final TransportFactoryImpl newFactory(Destination destination) {
        Set set;
        // Encoded destinations offer their full encoding set; any other destination supports only
        // "proto".
        if (destination instanceof EncodedDestination) {
            destination.getClass();
            set = Collections.unmodifiableSet(Destination.ENCODINGS);
        } else {
            set = Collections.singleton(new Encoding("proto"));
        }
        // The context is always named "cct" and carries the destination's extras;
        // destination.getClass() throws first if the destination is null.
        TransportContext.Builder builder = ContextBuilders.newBuilder();
        destination.getClass();
        builder.setName("cct");
        builder.extras = destination.getExtras();
        TransportContext context = builder.build();
        return new TransportFactoryImpl(set, context, this);
    }
}
