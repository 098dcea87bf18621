/*
 * Persists transport contexts in SQLite, one row per backend name and extras pair.
 * recordNextCallTime writes or overwrites a row with its next send time, and loadActiveContexts
 * rebuilds every stored row as a TransportContext without reading the time.
 */
package app.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.events.EventStore;
import app.transport.ContextBuilders;
import app.transport.TransportContext;

/**
 * The transport's event store on SQLite: one row per context, with its next send time.
 */
public final class Database extends SQLiteOpenHelper implements EventStore {

    public Database(Context context) {
        super(context, "transport_contexts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key lets CONFLICT_REPLACE overwrite the earlier row for the same
        // backend and extras, so recording twice keeps one row with the newer time.
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT NOT NULL, extras BLOB NOT NULL,"
                + " next_request_ms INTEGER NOT NULL, PRIMARY KEY (backend_name, extras))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public Iterable<TransportContext> loadActiveContexts() {
        List<TransportContext> contexts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT backend_name, extras FROM transport_contexts", null)) {
            while (cursor.moveToNext()) {
                TransportContext.Builder builder = ContextBuilders.newBuilder().setName(cursor.getString(0));
                byte[] extras = cursor.getBlob(1);
                // An empty blob stands for null extras, which undoes the mapping made when the row
                // was written.
                builder.extras = extras.length == 0 ? null : extras;
                contexts.add(builder.build());
            }
        }
        return contexts;
    }

    @Override
    public void recordNextCallTime(TransportContext context, long timestampMs) {
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        // Null extras become an empty blob because the column is NOT NULL. An empty non-null array
        // would also read back as null.
        values.put("extras", context.extras == null ? new byte[0] : context.extras);
        values.put("next_request_ms", timestampMs);
        getWritableDatabase().insertWithOnConflict("transport_contexts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
