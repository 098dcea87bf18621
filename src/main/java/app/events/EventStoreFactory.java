/*
 * Supplies the transport runtime's EventStore as a SQLite Database that is opened lazily.
 */
package app.events;

import android.content.Context;

import app.factory.Factory;
import app.persistence.Database;

import values.LazyValue;

/**
 * One store per factory: every get() answers the same database.
 */
public final class EventStoreFactory implements Factory<EventStore> {
    public final LazyValue<Database> store;

    public EventStoreFactory(Context context) {
        // The application context is captured so the database doesn't keep a short-lived context,
        // such as an activity, alive.
        Context appContext = context.getApplicationContext();
        this.store = new LazyValue<>(() -> new Database(appContext));
    }

    @Override
    public EventStore get() {
        return this.store.getValue();
    }
}
