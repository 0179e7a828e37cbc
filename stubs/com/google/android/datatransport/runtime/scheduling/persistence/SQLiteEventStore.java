// Stand-in for Firebase datatransport's SQLiteEventStore: the event database and its clock.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.time.Clock;

import datatransport.EventStoreFunction;

public class SQLiteEventStore {
    private final SQLiteDatabase db;
    public final Clock clock;

    public SQLiteEventStore(SQLiteDatabase db, Clock clock) {
        this.db = db;
        this.clock = clock;
        // Builds a few small tables itself, unlike datatransport's SQLiteEventStore, which gets a
        // fuller schema from its schema manager.
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, "
                + "priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, "
                + "events_dropped_count BIGINT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        // One state row, so later updates have a row to change.
        db.execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS (SELECT 1 FROM global_log_event_state)",
                new Object[] {clock.getTime()});
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** Runs function in one transaction and returns its result. */
    public Object inTransaction(EventStoreFunction function) {
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
