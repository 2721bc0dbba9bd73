/*
 * Caches quiz and daily data as Gson JSON in SQLite and tracks downloaded image files, keeping
 * each cache under a size cap. Storing a quiz or today's data replaces its row through a
 * delete-then-insert transaction. It then scans the stored JSON for image URLs and hands them to
 * ImageDownloaderService, which later reports saved files back through storeImages. Reading
 * rewrites each image URL whose file already exists into a local file URI before Gson parses the
 * JSON. Sizes are recorded per row so getSize can sum them, and trimming deletes rows oldest
 * timestamp first until the sum fits the cap.
 */
package org.jalmeza.android.solvable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jalmeza.android.BrDatabaseHelper;
import org.jalmeza.android.Util;
import org.jalmeza.android.main.TodayRequest;
import org.jalmeza.android.practice.QuizRequest;

/**
 * Single shared instance obtained through getInstance. The base class supplies the context field,
 * the database open calls, the cursor helpers moveToFirst, getString and getLong, and vacuum.
 */
public final class DatabaseHelper extends BrDatabaseHelper {

    /**
     * Table and column names; the _ID column comes from the parent schema.
     */
    private static final class Schema extends BrDatabaseHelper.Schema {
        static final String TABLE_SOLVABLES = "Solvables";
        static final String TABLE_QUIZZES = "Quizzes";
        static final String TABLE_IMAGES = "Images";

        static final String FIELD_SLUG = "slug";
        static final String FIELD_DATA = "data";
        static final String FIELD_NAME = "name";
        /**
         * Holds the character length of the stored JSON for quizzes and the file length in bytes
         * for images, so the two caps are measured in different units.
         */
        static final String FIELD_SIZE = "size";
        /**
         * For quizzes this is the store time, except for the today row, where it is an expiry
         * time; trimming orders by it ascending.
         */
        static final String FIELD_TIMESTAMP = "timestamp";
    }

    private static final int VERSION = 224;
    private static final String DATABASE = "solvables.db";

    private static final long MB = 1024 * 1024;
    
    /**
     * Index of the capture group in IMG_REGEX that holds the image URL.
     */
    private static final int URL_GROUP = 2;
    /**
     * Matches an img src attribute as it appears inside Gson's escaped JSON text, with the
     * backslash escapes kept literally. Group 1 is the prefix, group 2 an http or https URL taken
     * lazily up to the next escaped quote, and group 3 that quote; matching ignores case.
     */
    private static final Pattern IMG_REGEX = Pattern.compile(
            "(\\\\u003cimg +src\\\\u003d\\\\\")(https?://.+?)(\\\\\")",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    private static DatabaseHelper instance;

    private static final String WHERE_SLUG = Schema.FIELD_SLUG + " = ?";
    private static final String WHERE_NAME = Schema.FIELD_NAME + " = ?";

    /**
     * Fixed slug under which today's data shares the Quizzes table with real quizzes, so it counts
     * toward the quiz size cap.
     */
    private static final String TODAY_SLUG = "org.jalmeza.android.TodayData";

    /**
     * Example: with 115 MB of quiz JSON summed, trimQuizzes deletes the oldest rows until the sum
     * is 110 MB or less.
     */
    private static final long MAX_QUIZZES_CACHE_SIZE = 110 * MB;
    private static final long MAX_IMAGES_CACHE_SIZE = 30 * MB;

    private static final String CREATE_TABLE_SOLVABLES =
        "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_SOLVABLES + " ("
            + Schema._ID + " INTEGER PRIMARY KEY, "
            + Schema.FIELD_TIMESTAMP + " INTEGER, "
            + Schema.FIELD_SIZE + " INTEGER, "
            + Schema.FIELD_DATA + " TEXT)";

    private static final String CREATE_TABLE_QUIZZES =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_QUIZZES + " ("
                    + Schema.FIELD_SLUG + " TEXT PRIMARY KEY, "
                    + Schema.FIELD_TIMESTAMP + " INTEGER, "
                    + Schema.FIELD_SIZE + " INTEGER, "
                    + Schema.FIELD_DATA + " TEXT)";

    /**
     * Image rows hold no data, only the file name as key plus timestamp and size; the files
     * themselves live in the images directory.
     */
    private static final String CREATE_TABLE_IMAGES =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_IMAGES + " ("
                    + Schema.FIELD_NAME + " TEXT PRIMARY KEY, "
                    + Schema.FIELD_TIMESTAMP + " INTEGER, "
                    + Schema.FIELD_SIZE + " INTEGER)";

    /**
     * Synchronized so concurrent first calls create only one helper; later calls ignore the
     * context argument.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE, VERSION);
    }

    @Override
    protected String[] getCreateSql() {
        return new String[] {
                CREATE_TABLE_SOLVABLES,
                CREATE_TABLE_QUIZZES,
                CREATE_TABLE_IMAGES
        };
    }

    @Override
    protected String[] getDropSql() {
        return new String[] {
                "DROP TABLE IF EXISTS " + Schema.TABLE_SOLVABLES,
                "DROP TABLE IF EXISTS " + Schema.TABLE_QUIZZES,
                "DROP TABLE IF EXISTS " + Schema.TABLE_IMAGES
        };
    }

    /**
     * Replaces any row matching the where clause with values in one transaction. If delete or
     * insert throws, setTransactionSuccessful is skipped, so ending the transaction rolls back and
     * the old row stays, with the error dropped silently. Errors from ending the transaction are
     * only logged.
     */
    private void update(SQLiteDatabase db, String table,
                        String whereClause, String[] whereArgs,
                        ContentValues values) {
        db.beginTransaction();
        try {
            db.delete(table, whereClause, whereArgs);
            db.insert(table, null, values);
            db.setTransactionSuccessful();
        } catch (SQLiteException | IllegalStateException exc) {
            return;
        } finally {
            try {
                db.endTransaction();
            } catch (IllegalStateException | SQLiteFullException exc2) {
                Crashlytics.logException(exc2);
            }
        }
    }

    /**
     * Returns null when the database cannot be opened or the query throws, so callers must check
     * for null.
     */
    @Override
    protected Cursor select(String table, String[] columns,
                            String selection, String[] selectionArgs,
                            String orderBy, Integer limit) {
        Cursor cursor;
        SQLiteDatabase db;
        try {
            db = getReadableDatabase();
        } catch (SQLiteException exc) {
            Crashlytics.logException(exc);
            exc.printStackTrace();
            return null;
        }
        try {
            cursor = db.query(table, columns, selection, selectionArgs,
                    null, null, orderBy, limit != null? limit.toString() : null);
        } catch (IllegalArgumentException | IllegalStateException | SQLiteException exc) {
            // Recreate the quizzes table when the query fails
            db.execSQL("DROP TABLE IF EXISTS " + Schema.TABLE_QUIZZES);
            // Any failed query, whatever table was asked for, drops and recreates the Quizzes
            // table, discarding all cached quizzes and today's data.
            db.execSQL(CREATE_TABLE_QUIZZES);
            // The custom key is attached to later crash reports to show that the table was reset.
            Crashlytics.setBool("drop_create_quizzes", true);
            Crashlytics.logException(exc);
            cursor = null;
        }
        return cursor;
    }

    /**
     * Must run off the main thread. Serializes the quiz, stores it keyed by slug, then queues
     * downloads for every image URL found. Nothing is stored when the database cannot be opened or
     * serialization runs out of memory.
     */
    @WorkerThread
    public void storeQuiz(QuizRequest.Quiz quiz) {
        if (quiz != null) {
            SQLiteDatabase db;
            try {
                db = getWritableDatabase();
            } catch (SQLiteException exc) {
                Crashlytics.logException(exc);
                exc.printStackTrace();
                return;
            }
            final String json;
            final ArrayList<String> images = new ArrayList<>();
            try {
                json = new Gson().toJson(quiz);
            } catch (OutOfMemoryError e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                return;
            }
            final ContentValues values = new ContentValues();
            values.put(Schema.FIELD_SLUG, quiz.slug);
            values.put(Schema.FIELD_TIMESTAMP, System.currentTimeMillis());
            values.put(Schema.FIELD_SIZE, json.length());
            values.put(Schema.FIELD_DATA, json);
            update(db, Schema.TABLE_QUIZZES, WHERE_SLUG,
                    new String[] { quiz.slug }, values);
            Log.d(DATABASE, "Cached quiz " + quiz.slug);
            // The regex runs over the same string that was stored, so the URLs found are the ones
            // getQuiz later rewrites.
            Matcher matcher = IMG_REGEX.matcher(json);
            while (matcher.find()) images.add(matcher.group(URL_GROUP));
            // No service is started when no URL was found.
            if (images.size() != 0) {
                context.startService(ImageDownloaderService.getIntent(context, images));
            }
        }
    }

    /**
     * Deletes quizzes oldest first until the summed size is at most the cap. The do-while removes
     * at least one row once the cap is exceeded and stops early if rows run out. Example: a sum of
     * 112 MB with oldest rows of 1.5 and 1 MB deletes both, leaving 109.5 MB. VACUUM then shrinks
     * the database file.
     */
    public void trimQuizzes() {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException exc) {
            Crashlytics.logException(exc);
            exc.printStackTrace();
            return;
        }
        long size = getSize(Schema.TABLE_QUIZZES);
        if (size > MAX_QUIZZES_CACHE_SIZE) {
            Cursor cursor = db.query(Schema.TABLE_QUIZZES, null,
                    null, null, null, null, Schema.FIELD_TIMESTAMP);
            if (cursor != null && moveToFirst(cursor)) {
                do {
                    db.delete(Schema.TABLE_QUIZZES, WHERE_SLUG,
                            new String[] { getString(cursor, Schema.FIELD_SLUG) });
                    size -= getLong(cursor, Schema.FIELD_SIZE);
                } while (size > MAX_QUIZZES_CACHE_SIZE && cursor.moveToNext());
                cursor.close();
                vacuum(db);
            }
        }
    }

    /**
     * Stores today's data under the fixed slug with an expiry timestamp instead of the store time,
     * then queues image downloads. Here the service is started even when the URL list is empty.
     */
    public void storeToday(TodayRequest.Data data) {
        if (data != null) {
            SQLiteDatabase db;
            try {
                db = getWritableDatabase();
            } catch (SQLiteException exc) {
                Crashlytics.logException(exc);
                exc.printStackTrace();
                return;
            }
            final String json;
            final ArrayList<String> images = new ArrayList<>();
            json = new Gson().toJson(data);
            final ContentValues values = new ContentValues();
            values.put(Schema.FIELD_SLUG, TODAY_SLUG);
            // Example: secondsRemaining 3600 stored at time T gives T + 3,600,000 ms, and getToday
            // returns the data only before that moment.
            values.put(Schema.FIELD_TIMESTAMP,
                    System.currentTimeMillis() + data.secondsRemaining * 1000L);
            values.put(Schema.FIELD_SIZE, json.length());
            values.put(Schema.FIELD_DATA, json);
            update(db, Schema.TABLE_QUIZZES, WHERE_SLUG,
                    new String[]{ TODAY_SLUG }, values);
            Matcher matcher = IMG_REGEX.matcher(json);
            while (matcher.find()) images.add(matcher.group(URL_GROUP));
            context.startService(ImageDownloaderService.getIntent(context, images));
        }
    }

    /**
     * Records each file under its name with one shared timestamp, replacing older rows so that
     * re-reported files become the newest. If the byte sum then exceeds 30 MB, it deletes the
     * oldest rows and their files until the sum fits. The ContentValues is reused, and each pass
     * overwrites all three keys.
     */
    private void storeImages(SQLiteDatabase db, List<File> images) {
        if (images != null && images.size() != 0) {
            final ContentValues values = new ContentValues();
            final long ts = System.currentTimeMillis();
            for (File img : images) {
                final String name = img.getName();
                values.put(Schema.FIELD_NAME, name);
                values.put(Schema.FIELD_TIMESTAMP, ts);
                values.put(Schema.FIELD_SIZE, img.length());
                update(db, Schema.TABLE_IMAGES, WHERE_NAME,
                        new String[] { name }, values);
            }
            long size = getSize(Schema.TABLE_IMAGES);
            if (size > MAX_IMAGES_CACHE_SIZE) {
                Cursor cursor = db.query(Schema.TABLE_IMAGES, null,
                        null, null, null, null, Schema.FIELD_TIMESTAMP);
                if (cursor != null && moveToFirst(cursor)) {
                    File imgDir = new File(context.getFilesDir(), ImageDownloaderService.IMAGES_DIR);
                    do {
                        final String name = getString(cursor, Schema.FIELD_NAME);
                        if (name != null) {
                            db.delete(Schema.TABLE_IMAGES, WHERE_NAME, new String[] { name });
                            // The file has the same name as the row, which is the hash name chosen
                            // by ImageDownloaderService.
                            new File(imgDir, name).delete();
                        }
                        size -= getLong(cursor, Schema.FIELD_SIZE);
                    } while (size > MAX_IMAGES_CACHE_SIZE && cursor.moveToNext());
                    cursor.close();
                    vacuum(db);
                }
            }

        }
    }

    /**
     * Entry point used by ImageDownloaderService after downloads; returns without recording
     * anything when the database cannot be opened.
     */
    public void storeImages(List<File> images) {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException exc) {
            Crashlytics.logException(exc);
            exc.printStackTrace();
            return;
        }
        storeImages(db, images);
    }

    /**
     * Returns the cached quiz with image URLs pointing at local files where present. Returns null
     * for a missing row, empty JSON, a failed query or running out of memory.
     */
    public QuizRequest.Quiz getQuiz(String slug) {
        final Cursor cursor = select(Schema.TABLE_QUIZZES,
                new String[] { Schema.FIELD_DATA }, WHERE_SLUG,
                new String[] { slug }, null, null);
        if (cursor != null && moveToFirst(cursor)) {
            final String json = getString(cursor, Schema.FIELD_DATA);
            if (json != null && !json.isEmpty()) {
                try {
                    final File imgDir = new File(context.getFilesDir(), ImageDownloaderService.IMAGES_DIR);
                    final Matcher matcher = IMG_REGEX.matcher(json);
                    final StringBuffer buffer = new StringBuffer();
                    // Matches without a local file get no appendReplacement call, so their text is
                    // copied unchanged by the next append or by appendTail. Example: with two
                    // images where only the second is on disk, the first URL stays remote and the
                    // second becomes a file URI.
                    while (matcher.find()) {
                        // The file name is Util.sha1sum of the remote URL, the same name
                        // ImageDownloaderService saves under.
                        File img = new File(imgDir, Util.sha1sum(matcher.group(2)));
                        if (img.exists()) {
                            matcher.appendReplacement(buffer,
                                    "$1" + Uri.fromFile(img).toString() + "$3");
                        }
                    }
                    matcher.appendTail(buffer);
                    final QuizRequest.Quiz quiz = new Gson().fromJson(buffer.toString(), QuizRequest.Quiz.class);
                    cursor.close();
                    return quiz;
                } catch (OutOfMemoryError e) {
                    cursor.close();
                } finally {
                    cursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns today's data only while its stored expiry lies in the future, and null otherwise or
     * for a missing row or empty JSON. Image URLs are rewritten to local files as in getQuiz.
     */
    public TodayRequest.Data getToday() {
        final Cursor cursor = select(Schema.TABLE_QUIZZES,
                new String[] { Schema.FIELD_TIMESTAMP, Schema.FIELD_DATA },
                WHERE_SLUG, new String[] { TODAY_SLUG }, null, null);
        if (cursor != null && moveToFirst(cursor)) {
            long ts = getLong(cursor, Schema.FIELD_TIMESTAMP);
            if (ts > System.currentTimeMillis()) {
                final String json = getString(cursor, Schema.FIELD_DATA);
                if (json != null && !json.isEmpty()) {
                    final File imgDir = new File(context.getFilesDir(), ImageDownloaderService.IMAGES_DIR);
                    final Matcher matcher = IMG_REGEX.matcher(json);
                    final StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        File img = new File(imgDir, Util.sha1sum(matcher.group(2)));
                        if (img.exists()) {
                            matcher.appendReplacement(buffer,
                                    "$1" + Uri.fromFile(img).toString() + "$3");
                        }
                    }
                    matcher.appendTail(buffer);
                    final TodayRequest.Data data;
                    // The finally closes the cursor even if Gson throws, and the exception then
                    // propagates to the caller.
                    try {
                        data = new Gson()
                                .fromJson(buffer.toString(), TodayRequest.Data.class);
                    } finally {
                        cursor.close();
                    }
                    return data;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Sums the size column over a table in one query; returns 0 when the database cannot be opened
     * or the query throws.
     */
    private long getSize(String table) {
        long size = 0;
        SQLiteDatabase db;
        try {
            db = getReadableDatabase();
        } catch (SQLiteException exc) {
            Crashlytics.logException(exc);
            exc.printStackTrace();
            return size;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT SUM(" + Schema.FIELD_SIZE
                    + ") AS " + Schema.FIELD_SIZE + " FROM " + table, null);
        } catch (SQLiteException ignored) {}
        if (cursor != null && moveToFirst(cursor)) {
            size = getLong(cursor, Schema.FIELD_SIZE);
        }
        if (cursor != null) {
            cursor.close();
        }
        return size;
    }
}
