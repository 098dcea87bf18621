package app.transport;

import android.content.Context;

import java.io.InputStream;

import app.events.EventStore;
import app.events.EventStoreFactory;
import javax.inject.Provider;
import app.time.WallClockProvider;
import app.work.SchedulerFactory;
import app.work.WorkExecutorFactory;

import values.LazyValue;

/**
 * Wires the transport runtime for one context: one store, one background thread, one runtime.
 * It holds no bytes: getLength and openStream are not supported.
 */
public final class RuntimeComponent extends ByteStreamSource {
    public final Provider<EventStore> storeProvider;
    public final WorkExecutorFactory executorProvider;
    public final Provider<TransportRuntime> runtimeProvider;

    public RuntimeComponent(Context context) {
        EventStoreFactory store = new EventStoreFactory(context);
        SchedulerFactory scheduler = new SchedulerFactory(store, WallClockProvider.InstanceHolder.INSTANCE);
        WorkExecutorFactory executor = new WorkExecutorFactory(store, scheduler);
        this.storeProvider = store;
        this.executorProvider = executor;
        TransportRuntimeFactory factory = new TransportRuntimeFactory(store, scheduler, executor);
        // The factory builds a new runtime on every get(); the component keeps the first.
        LazyValue<TransportRuntime> runtime = new LazyValue<>(() -> (TransportRuntime) factory.get());
        this.runtimeProvider = runtime::getValue;
    }

    @Override
    public long getLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public InputStream openStream(long start, long end) {
        throw new UnsupportedOperationException();
    }
}
