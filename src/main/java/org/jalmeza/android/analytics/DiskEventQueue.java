/*
 * Keeps analytics events as text rows in an SQLite table, so they persist until they are removed.
 * iterator() reads events oldest first without deleting them. remove(count) drops the oldest count
 * rows, so a reader that has handled n events removes n to pop exactly those. Each method opens
 * the database through the helper and turns SQLiteException into IOException. One instance is
 * shared through getInstance.
 */
package org.jalmeza.android.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Iterator;

import org.jalmeza.android.BrDatabaseHelper;

/**
 * Database wrapper to implement analytics event queue.
 */
final class DiskEventQueue extends BrDatabaseHelper {
    private static final String DATABASE = "org.jalmeza.android_events.db";

    @Override protected String[] getCreateSql() { return CREATE_TABLE_SQL; }
    @Override protected String[] getDropSql() { return DROP_TABLE_SQL; }

    void enqueue(@NonNull String event) throws IOException {
        SQLiteDatabase db;

        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) { throw new IOException(e);
        }

        ContentValues values = new ContentValues();
        values.put(Schema.FIELD_EVENT, event);
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // SQLiteException rolls the insert back before it surfaces as IOException.
        db.beginTransaction();
        try {
            db.insert(Schema.TABLE_EVENTS, null, values);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            throw new IOException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Iterates over the queued events in insertion order without removing them.
     */
    @NonNull Iterator<String> iterator() throws IOException {
        final SQLiteDatabase db;
        try {
            db = getReadableDatabase();
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
        final SQLiteStatement queryNext = db.compileStatement(QUERY_NEXT);
        return new Iterator<String>() {
            // Offset from the oldest row, so removing rows during iteration shifts which row each
            // offset points at.
            private int index = 0;

            @Override public boolean hasNext() {
                // Recounts the table on each call. With three rows, hasNext is true for index 0, 1
                // and 2 and false once index reaches 3.
                return size(db) > index;
            }
            @Override public String next() {
                queryNext.clearBindings();
                // The offset is bound before the increment, so the first call reads LIMIT 0,1,
                // which is the oldest row.
                queryNext.bindLong(1, index++);
                try {
                    return queryNext.simpleQueryForString();
                } catch (SQLiteDoneException e) {
                    // When no row exists at that offset, for example after rows were removed,
                    // next() returns null instead of throwing.
                    return null;
                }
            }
        };
    }

    long size() throws IOException {
        SQLiteDatabase db;
        try {
            db = getReadableDatabase();
        } catch (SQLiteException e) { throw new IOException(e);
        }
        return size(db);
    }
    private long size(SQLiteDatabase db) {
        SQLiteStatement statement = db.compileStatement(QUERY_COUNT);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes the oldest count rows by _id in one transaction; 0 deletes nothing, and a count
     * above the size deletes every row.
     */
    void remove(long count) throws IOException {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) { throw new IOException(e);
        }
        SQLiteStatement statement = db.compileStatement(QUERY_DELETE);
        statement.bindLong(1, count);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            throw new IOException(e);
        } finally {
            db.endTransaction();
            statement.close();
        }
    }

    private static final String QUERY_COUNT = "SELECT COUNT(*) FROM Events";
    private static final String QUERY_DELETE = "DELETE FROM Events"
            + " WHERE _id IN (SELECT _id FROM Events ORDER BY _id ASC LIMIT ?)";
    private static final String QUERY_NEXT = "SELECT event"
            + " FROM Events"
            + " ORDER BY _id ASC LIMIT ?,1";
    private static final String[] DROP_TABLE_SQL = {
            "DROP TABLE IF EXISTS Events"
    };
    private static final String[] CREATE_TABLE_SQL = {
            "CREATE TABLE IF NOT EXISTS Events"
            + " (_id INTEGER PRIMARY KEY, "
            + "event TEXT"
            + ")"
    };

    private static DiskEventQueue instance = null;
    /**
     * The Context from the first call is the one kept; later arguments are ignored.
     */
    static synchronized DiskEventQueue getInstance(@NonNull Context context) {
        if (instance == null) instance = new DiskEventQueue(context);
        return instance;
    }

    private DiskEventQueue(@NonNull Context context) { super(context, DATABASE, VERSION); }

    private static final class Schema extends BrDatabaseHelper.Schema {
        static final String TABLE_EVENTS = "Events";
        static final String FIELD_EVENT = "event";
    }
    private static final int VERSION = 304;
}
