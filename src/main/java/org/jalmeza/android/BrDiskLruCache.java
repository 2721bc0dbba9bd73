/*
 * Keeps decoded bitmaps as PNG files in a folder under the app's files directory and journals each
 * one in a SQLite table with its name, last-use timestamp and byte size. put writes a file and
 * upserts its row, then trimCache sums the sizes and, above MAX_CACHE_SIZE, deletes the oldest
 * files and their rows and may vacuum. Reads look first in the bundled assets folder of the same
 * name and fall back to the files directory. Changing VERSION drops the journal and rebuilds it
 * from the files on disk.
 */
package org.jalmeza.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.utils.BrLog;

@SuppressWarnings("WeakerAccess")
final class BrDiskLruCache extends BrDatabaseHelper {

    private static final String LOGTAG = "BrResourceCache";

    private static final int VERSION = 296;
    private static final String DATABASE = BuildConfig.APPLICATION_ID + "_resources.db";
    private static final String CACHE_DIR = BuildConfig.APPLICATION_ID + "_resources";

    private static final String CREATE_TABLE_RESOURCES = CREATE_TABLE +
            Schema.TABLE_RESOURCES + " (" +
            Schema.FIELD_NAME + TYPE_TEXT + PRIMARY_KEY + COMMA +
            Schema.FIELD_TIMESTAMP + TYPE_INT + COMMA +
            Schema.FIELD_SIZE + TYPE_INT +
            ")";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, compared against the journal's summed sizes rather
     * than against the disk.
     */
    private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024;

    private static final String WHERE_NAME = Schema.FIELD_NAME + EQUALS;

    private static BrDiskLruCache instance;

    /**
     * Created with mkdirs in the constructor, so the folder exists before any put.
     */
    @NonNull
    private final File cacheDir;

    private BrDiskLruCache(Context context) {
        super(context, DATABASE, VERSION);
        cacheDir = new File(context.getFilesDir(), CACHE_DIR);
        //noinspection ResultOfMethodCallIgnored
        cacheDir.mkdirs();
    }

    public static synchronized BrDiskLruCache getInstance(Context context) {
        if (instance == null) {
            instance = new BrDiskLruCache(context);
        }
        return instance;
    }

    /**
     * Empty because onCreate and onUpgrade are overridden and manage the single table themselves.
     */
    @Override
    protected String[] getCreateSql() {
        return new String[0];
    }

    @Override
    protected String[] getDropSql() {
        return new String[0];
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_RESOURCES);
        // Rebuilds the journal from files already on disk, so they stay under size control after
        // the table is dropped; each file gets the current time as its timestamp.
        for (final File file : cacheDir.listFiles()) {
            updateJournal(db, file);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE + Schema.TABLE_RESOURCES);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    private void updateJournal(File file) {
        upsert(Schema.TABLE_RESOURCES, WHERE_NAME, new String[]{file.getName()}, makeValues(file));
    }

    private void updateJournal(SQLiteDatabase db, File file) {
        upsert(db, Schema.TABLE_RESOURCES, WHERE_NAME, new String[]{file.getName()},
                makeValues(file));
    }

    @WorkerThread
    void updateJournal(@NonNull List<File> files) {
        final SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            BrAnalytics.trackException(e);
            return;
        }

        for (final File file : files) {
            updateJournal(db, file);
        }
    }

    /**
     * The timestamp is the time of this call, so every journal update marks the file as most
     * recently used for trimming.
     */
    private ContentValues makeValues(File file) {
        final String name = file.getName();
        final ContentValues values = new ContentValues();
        values.put(Schema.FIELD_NAME, name);
        values.put(Schema.FIELD_TIMESTAMP, System.currentTimeMillis());
        values.put(Schema.FIELD_SIZE, file.length());
        return values;
    }

    @NonNull
    File getFile(String name) {
        return new File(cacheDir, name);
    }

    /**
     * If a file with this name exists, the bitmap is ignored and only its timestamp is refreshed.
     * Otherwise the bitmap is compressed to PNG, and a failed write deletes the partial file so it
     * is not left without a journal row. trimCache runs after every call, including calls with a
     * null bitmap.
     */
    @WorkerThread
    public void put(String name, Bitmap bitmap) {
        final File file = getFile(name);
        if (file.exists()) {
            updateJournal(file);
        } else if (bitmap != null) {
            OutputStream stream = null;
            boolean success = false;
            try {
                stream = new FileOutputStream(file);
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (IOException e) {
                BrAnalytics.trackException(e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (success) {
                updateJournal(file);
            } else {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        trimCache();
    }

    @WorkerThread
    Bitmap getBitmap(String name) {
        return getBitmap(name, 1);
    }

    /**
     * An inSampleSize above 1 shrinks the decode: 2 gives half the width and height, a quarter of
     * the pixels. Returns null when the file is missing, cannot be decoded or memory runs out.
     */
    @WorkerThread
    Bitmap getBitmap(String name, int inSampleSize) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            final InputStream in = getInputStream(name);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                closeQuietly(in);
            }
        } catch (FileNotFoundException e) {
            // Reached only when neither an asset nor a readable file was found. If the file exists
            // by now, it is reopened, its timestamp is refreshed and it is decoded without
            // sampling.
            try {
                final File file = getFile(name);
                if (file.exists()) {
                    final InputStream stream = getInputStream(name);
                    try {
                        // Refresh the journal timestamp, since it has been used
                        updateJournal(file);
                        return BitmapFactory.decodeStream(stream);
                    } finally {
                        closeQuietly(stream);
                    }
                }
            } catch (FileNotFoundException ignored) {

            } catch (OutOfMemoryError e2) {
                BrAnalytics.trackException(e2);
            }
        } catch (OutOfMemoryError e3) {
            BrAnalytics.trackException(e3);
        }
        return null;
    }

    private static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Assets shipped under CACHE_DIR take priority; the files directory is used only when no such
     * asset opens.
     */
    @NonNull
    InputStream getInputStream(String name) throws FileNotFoundException {
        try {
            return context.getAssets().open(CACHE_DIR + "/" + name);
        } catch (IOException e) {
            return new FileInputStream(getFile(name));
        }
    }

    /**
     * An asset is returned regardless of version. A cached file counts only if its lastModified is
     * at least version, so version is a time in milliseconds. Example: a file modified at 1000
     * with version 2000 throws FileNotFoundException.
     */
    @NonNull
    InputStream getInputStream(String name, long version) throws FileNotFoundException {
        try {
            return context.getAssets().open(CACHE_DIR + "/" + name);
        } catch (IOException e) {
            final File file = getFile(name);
            if (file.exists() && file.lastModified() >= version) {
                return new FileInputStream(file);
            } else {
                throw new FileNotFoundException();
            }
        }
    }

    /**
     * Synchronized so that concurrent puts cannot trim at the same time.
     */
    @WorkerThread
    private synchronized void trimCache() {
        final SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            BrAnalytics.trackException(e);
            return;
        }

        final long size = getCacheSize(db);
        if (size > MAX_CACHE_SIZE) {
            long newSize = size;

            final BrCursor cursor = new BrCursor(
                    select(Schema.TABLE_RESOURCES, null, null, null, Schema.FIELD_TIMESTAMP, null));
            // Rows come oldest timestamp first, and the do-while removes at least one. Example:
            // 110 MiB in total, with oldest files of 4 and 7 MiB, drops both to reach 99 MiB, then
            // stops. A row without a name still has its size subtracted.
            if (cursor.moveToFirst()) {
                final List<String> removedFiles = new ArrayList<>();
                do {
                    final String name = cursor.getString(Schema.FIELD_NAME);
                    final long fileSize = cursor.getLong(Schema.FIELD_SIZE);
                    if (name != null) {
                        final File file = getFile(name);
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                        removedFiles.add(name);
                        BrLog.i(LOGTAG, "Removing: " + name);
                    }
                    newSize -= fileSize;
                } while (newSize > MAX_CACHE_SIZE && cursor.moveToNext());
                cursor.close();
                if (!removedFiles.isEmpty()) {
                    final int totalSize = removedFiles.size();
                    // Remove the journal rows in chunks of 16
                    final int batchSize = 16;
                    // Deletes journal rows by name in batches. For example, 37 names give batches
                    // 0-16, 16-32 and 32-37, each with a matching list of ? placeholders.
                    for (int i=0; i<totalSize; i+=batchSize) {
                        final List<String> batch =
                                getBatch(removedFiles, i, i + batchSize);
                        if (batch == null) break;
                        final int size2 = batch.size();
                        final List<String> placeholders = Collections.nCopies(size2, "?");
                        delete(db, Schema.TABLE_RESOURCES,
                                Schema.FIELD_NAME + " IN (" + TextUtils.join(",", placeholders) +
                                        ")", batch.toArray(new String[size2]));
                        BrLog.i(LOGTAG, "Trimming cache: " + batch.toString());
                    }
                }
            }

            // Vacuums after any over-limit trim, still at most once a day through the base class
            // check.
            vacuum(db);
        }
    }

    /**
     * Returns the sublist from start to end, with end clamped to the list size; returns null only
     * when start is beyond the size.
     */
    @Nullable
    private <T> List<T> getBatch(List<T> list, int start, int end) {
        final int totalSize = list.size();
        if (totalSize < start) return null;
        return list.subList(start, end > totalSize ? totalSize : end);
    }

    private long getCacheSize(SQLiteDatabase db) {
        // The sum is aliased as size so BrCursor can read it through the size column name.
        final BrCursor cursor = new BrCursor(
                db.rawQuery("SELECT SUM(size) AS size FROM " + Schema.TABLE_RESOURCES, null));
        if (cursor.moveToFirst()) {
            final long size = cursor.getLong(Schema.FIELD_SIZE);
            cursor.close();
            return size;
        }
        return 0;
    }

    private static final class Schema implements BaseColumns {

        private static final String TABLE_RESOURCES = "Resources";

        private static final String FIELD_NAME = "name";
        private static final String FIELD_TIMESTAMP = "timestamp";
        private static final String FIELD_SIZE = "size";
    }
}
