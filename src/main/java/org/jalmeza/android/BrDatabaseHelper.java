/*
 * Base SQLite helper that subclasses extend by supplying create and drop statements, assembled
 * from the SQL fragment constants. Any version change, up or down, drops every table and recreates
 * it, so stored rows do not survive a schema change. The write helpers wrap their work in
 * transactions and report SQLite failures to BrAnalytics instead of throwing. select returns null
 * on failure, which BrCursor tolerates in moveToFirst and close. vacuum uses the kept Context to
 * remember, per database, when it last ran.
 */
package org.jalmeza.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import org.jalmeza.android.analytics.BrAnalytics;

public abstract class BrDatabaseHelper extends SQLiteOpenHelper {

    protected static final String ASC = " ASC";
    protected static final String COMMA = ", ";
    protected static final String EQUALS = " = ?";
    protected static final String IS_NULL = " IS NULL";
    protected static final String AND = " AND ";
    protected static final String ON = " ON ";
    static final String IN = " IN ";

    protected static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
    protected static final String DROP_INDEX = "DROP INDEX IF EXISTS ";
    protected static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    protected static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS ";

    protected static final String TYPE_TEXT = " TEXT";
    protected static final String TYPE_INT = " INTEGER";
    /**
     * Booleans are stored as INTEGER 0 or 1; BrCursor.getBoolean treats any nonzero value as true.
     */
    protected static final String TYPE_BOOL = " INTEGER";
    protected static final String PRIMARY_KEY = " PRIMARY KEY";

    private static final String PREF_LAST_VACUUM = "org.jalmeza.android.LastVacuum_";
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static final long VACUUM_INTERVAL = 1000 * 60 * 60 * 24;

    final Context context;

    protected BrDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    private void clearDatabase(SQLiteDatabase db) {
        for (String sql : getDropSql()) {
            db.execSQL(sql);
        }
    }

    protected abstract String[] getCreateSql();
    protected abstract String[] getDropSql();

    /**
     * Drops and recreates every table on a writable handle, then closes it; SQLite errors are
     * tracked and not rethrown.
     */
    public void clearDatabase() {
        try {
            final SQLiteDatabase db = getWritableDatabase();
            clearDatabase(db);
            onCreate(db);
            db.close();
        } catch (SQLiteException e) {
            BrAnalytics.trackException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : getCreateSql()) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop runs before create so every table is rebuilt empty under the new schema.
        clearDatabase(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * A null limit passes a null LIMIT clause, meaning no limit. Returns null when the query
     * fails, so wrap the result in BrCursor or check for null before use.
     */
    protected Cursor select(String table, String[] fields, String whereClause, String[] whereArgs,
                            String orderBy, Integer limit) {
        try {
            return getReadableDatabase().query(table, fields, whereClause, whereArgs, null,
                    null, orderBy, limit != null ? limit.toString() : null);
        } catch (IllegalArgumentException | IllegalStateException | SQLiteException e) {
            BrAnalytics.trackException(e);
            return null;
        }
    }

    /**
     * Replaces the rows matched by whereClause with the given values in one transaction. If any
     * step throws, setTransactionSuccessful is skipped and endTransaction rolls the whole batch
     * back.
     */
    void delsert(SQLiteDatabase db, String table, String whereClause, String[] whereArgs,
                 ContentValues... data) {
        db.beginTransaction();
        try {
            db.delete(table, whereClause, whereArgs);
            for (final ContentValues cv : data) {
                db.insert(table, null, cv);
            }
            db.setTransactionSuccessful();
        } catch (IllegalStateException | SQLiteException e) {
            BrAnalytics.trackException(e);
        } finally {
            try {
                db.endTransaction();
            } catch (IllegalStateException | SQLiteFullException e) {
                BrAnalytics.trackException(e);
            }
        }
    }

    void upsert(String table, @NonNull String whereClause, String[] whereArgs,
                ContentValues... data) {
        final SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            BrAnalytics.trackException(e);
            return;
        }
        upsert(db, table, whereClause, whereArgs, data);
    }

    /**
     * Each ContentValues gets its own transaction: update the rows matched by whereClause, and
     * insert only when none matched. The same whereClause and whereArgs apply to every entry, so
     * several entries all target the same rows.
     */
    void upsert(SQLiteDatabase db, String table, @NonNull String whereClause, String[] whereArgs,
                ContentValues... data) {
        for (final ContentValues cv : data) {
            db.beginTransaction();
            try {
                final int count = db.update(table, cv, whereClause, whereArgs);
                if (count == 0) {
                    db.insert(table, null, cv);
                }
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                BrAnalytics.trackException(e);
            } finally {
                db.endTransaction();
            }
        }
    }

    void delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        db.beginTransaction();
        try {
            db.delete(table, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            BrAnalytics.trackException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs VACUUM at most once per VACUUM_INTERVAL for each database, since the preference key
     * ends with the database name. With no stored time, lastVacuum is 0, so the first call always
     * runs; a call made 23 hours after the last one is skipped.
     */
    protected void vacuum(SQLiteDatabase db) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final long now = System.currentTimeMillis();
        final String databaseName = getDatabaseName();
        final long lastVacuum = prefs.getLong(PREF_LAST_VACUUM + databaseName, 0);
        if (lastVacuum + VACUUM_INTERVAL < now) {
            db.execSQL("VACUUM");
            prefs.edit().putLong(PREF_LAST_VACUUM + databaseName, now).apply();
        }
    }

    /**
     * Wraps a Cursor so column reads look up the index by name, and a missing column or closed
     * cursor yields null or 0 and is tracked instead of throwing. Only moveToFirst and close
     * accept a null cursor, so call moveToFirst first and skip the other methods when it returns
     * false.
     */
    public final class BrCursor {

        private final Cursor cursor;

        public BrCursor(Cursor cursor) {
            this.cursor = cursor;
        }

        public boolean moveToFirst() {
            try {
                return cursor != null && cursor.moveToFirst();
            } catch (IllegalStateException | SQLiteCantOpenDatabaseException e) {
                BrAnalytics.trackException(e);
                return false;
            }
        }

        public boolean moveToNext() {
            return cursor.moveToNext();
        }

        public int getPosition() {
            return cursor.getPosition();
        }

        public int getCount() {
            return cursor.getCount();
        }

        public void close() {
            if (cursor != null) cursor.close();
        }

        public String getString(String column) {
            try {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            } catch (IllegalStateException | IllegalArgumentException e) {
                BrAnalytics.trackException(e);
                return null;
            }
        }

        long getLong(String column) {
            try {
                return cursor.getLong(cursor.getColumnIndexOrThrow(column));
            } catch (IllegalStateException | IllegalArgumentException e) {
                BrAnalytics.trackException(e);
                return 0;
            }
        }

        public int getInt(String column) {
            try {
                return cursor.getInt(cursor.getColumnIndexOrThrow(column));
            } catch (IllegalStateException | IllegalArgumentException e) {
                BrAnalytics.trackException(e);
                return 0;
            }
        }

        public boolean getBoolean(String column) {
            return getInt(column) != 0;
        }
    }

    public static class Schema implements BaseColumns {

        protected Schema() {

        }

        /**
         * Builds an index name by prefixing the table name, e.g. Users gives IndexUsers.
         */
        protected static String index(@NonNull String table) {
            return "Index" + table;
        }
    }
}
