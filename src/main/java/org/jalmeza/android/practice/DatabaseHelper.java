/*
 * Local SQLite cache for practice content, in four tables: topics, subtopics, chapters and
 * explorations. Each table has a list_order column, and every reader sorts on it, so items come
 * back in the order they were stored. Chapters are kept whole as Gson JSON in the data column,
 * next to their subject, topic and optional subtopic. A null subtopic is stored as NULL and
 * matched with IS NULL. Store methods pass the base update method a table, a scope and a factory
 * that turns each item plus its order value into a row. List readers return null, not an empty
 * array, when no row matches.
 */
package org.jalmeza.android.practice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.Arrays;

import org.jalmeza.android.BrDatabaseHelper;

public final class DatabaseHelper extends BrDatabaseHelper {

    private static final class Schema extends BrDatabaseHelper.Schema {

        public static final String TABLE_TOPICS = "Topics";
        public static final String FIELD_SUBJECT = "subject";
        public static final String FIELD_SLUG = "slug";
        public static final String FIELD_NAME = "name";
        public static final String FIELD_PUBLISHED = "published";
        public static final String FIELD_FILTERABLE = "filterable";
        public static final String FIELD_LEVEL = "level";
        public static final String FIELD_ORDER = "list_order";

        public static final String TABLE_SUBTOPICS = "Subtopics";
        public static final String INDEX_SUBTOPICS = index(TABLE_SUBTOPICS);
        public static final String FIELD_TOPIC = "topic";
        public static final String FIELD_URLS = "urls";

        public static final String TABLE_CHAPTERS = "Chapters";
        public static final String INDEX_CHAPTERS = index(TABLE_CHAPTERS);
        public static final String FIELD_SUBTOPIC = "subtopic";
        public static final String FIELD_DATA = "data";

        public static final String TABLE_EXPLORATIONS = "Explorations";
        public static final String FIELD_BLURB = "blurb";
        public static final String FIELD_IMAGE = "image";
        public static final String FIELD_COLOR = "color";
    }

    private static final String WHERE_SUBJECT =
            Schema.FIELD_SUBJECT + " = ?";
    private static final String WHERE_TOPIC =
            Schema.FIELD_TOPIC + " = ?";
    private static final String WHERE_SUBTOPIC =
            Schema.FIELD_SUBTOPIC + " = ?";
    private static final String WHERE_SUBJECT_TOPIC =
            WHERE_SUBJECT + " AND " + WHERE_TOPIC;
    private static final String WHERE_SUBJECT_TOPIC_SUBTOPIC =
            WHERE_SUBJECT_TOPIC + " AND " + WHERE_SUBTOPIC;
    private static final String WHERE_SLUG =
            Schema.FIELD_SLUG + " = ?";
    /**
     * SQL "= ?" never matches NULL, so chapters stored without a subtopic need this IS NULL form.
     */
    private static final String WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC =
            WHERE_SUBJECT_TOPIC + " AND " + Schema.FIELD_SUBTOPIC + " IS NULL";

    private static final String DATABASE = "practice.db";

    private static final int VERSION = 259;

    /**
     * One shared instance, built lazily by the synchronized getInstance. The Context passed on the
     * first call is the one used to build it.
     */
    private static DatabaseHelper instance = null;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE, VERSION);
    }

    private static final String CREATE_TABLE_TOPICS =
            "CREATE TABLE IF NOT EXISTS " +Schema.TABLE_TOPICS+ " (" +
                Schema.FIELD_SUBJECT    + " TEXT, " +
                Schema.FIELD_SLUG       + " TEXT, " +
                Schema.FIELD_NAME       + " TEXT, " +
                Schema.FIELD_PUBLISHED  + " INTEGER, " +
                Schema.FIELD_FILTERABLE + " INTEGER, " +
                Schema.FIELD_LEVEL      + " INTEGER, " +
                Schema.FIELD_ORDER      + " INTEGER)";

    private static final String CREATE_TABLE_SUBTOPICS =
            "CREATE TABLE IF NOT EXISTS " +Schema.TABLE_SUBTOPICS+ " (" +
                Schema.FIELD_TOPIC      + " TEXT, " +
                Schema.FIELD_SLUG       + " TEXT, " +
                Schema.FIELD_NAME       + " TEXT, " +
                Schema.FIELD_URLS       + " TEXT, " +
                Schema.FIELD_ORDER      + " INTEGER)";
    private static final String CREATE_INDEX_SUBTOPICS =
            "CREATE INDEX IF NOT EXISTS " +Schema.INDEX_SUBTOPICS+
                " ON " +Schema.TABLE_SUBTOPICS+ "(" +Schema.FIELD_TOPIC+ ")";

    /**
     * slug is the primary key, so each chapter slug can appear in at most one row, whatever its
     * subject, topic or subtopic.
     */
    private static final String CREATE_TABLE_CHAPTERS =
            "CREATE TABLE IF NOT EXISTS " +Schema.TABLE_CHAPTERS+ " (" +
                Schema.FIELD_SUBJECT    + " TEXT, " +
                Schema.FIELD_TOPIC      + " TEXT, " +
                Schema.FIELD_SUBTOPIC   + " TEXT, " +
                Schema.FIELD_SLUG       + " TEXT PRIMARY KEY, " +
                Schema.FIELD_DATA       + " TEXT, " +
                Schema.FIELD_ORDER      + " INTEGER)";
    /**
     * The index covers the same three columns, in the same order, as the scope filters in
     * getChapters and storeChapters.
     */
    private static final String CREATE_INDEX_CHAPTERS =
            "CREATE INDEX IF NOT EXISTS " +Schema.INDEX_CHAPTERS+
                " ON " +Schema.TABLE_CHAPTERS+ "(" +
                    Schema.FIELD_SUBJECT+ ", " +
                    Schema.FIELD_TOPIC+ ", " +
                    Schema.FIELD_SUBTOPIC+ ")";

    private static final String CREATE_TABLE_EXPLORATIONS =
            "CREATE TABLE IF NOT EXISTS " +Schema.TABLE_EXPLORATIONS+ " (" +
                Schema.FIELD_SLUG       + " TEXT, " +
                Schema.FIELD_NAME       + " TEXT, " +
                Schema.FIELD_BLURB      + " TEXT, " +
                Schema.FIELD_IMAGE      + " TEXT, " +
                Schema.FIELD_COLOR      + " TEXT, " +
                Schema.FIELD_ORDER      + " INTEGER)";

    @Override
    protected String[] getCreateSql() {
        // Tables come before indexes because each CREATE INDEX names a table that must already
        // exist.
        return new String[] {
                CREATE_TABLE_TOPICS,
                CREATE_TABLE_SUBTOPICS,
                CREATE_TABLE_CHAPTERS,
                CREATE_TABLE_EXPLORATIONS,
                CREATE_INDEX_SUBTOPICS,
                CREATE_INDEX_CHAPTERS
        };
    }

    @Override
    protected String[] getDropSql() {
        // SQLite drops a table's indexes along with the table, so IF EXISTS keeps the later DROP
        // INDEX statements from failing.
        return new String[] {
                "DROP TABLE IF EXISTS " +Schema.TABLE_TOPICS,
                "DROP TABLE IF EXISTS " +Schema.TABLE_SUBTOPICS,
                "DROP TABLE IF EXISTS " +Schema.TABLE_CHAPTERS,
                "DROP TABLE IF EXISTS " +Schema.TABLE_EXPLORATIONS,
                "DROP INDEX IF EXISTS " +Schema.INDEX_SUBTOPICS,
                "DROP INDEX IF EXISTS " +Schema.INDEX_CHAPTERS
        };
    }

    Topic[] getTopics() {
        final Cursor cursor = select(Schema.TABLE_TOPICS,
                null, null, null,
                Schema.FIELD_ORDER+ " ASC", null);

        Topic[] result = null;
        if (cursor != null && moveToFirst(cursor)) {
            // The array is sized to the row count and filled by cursor position, from 0 to count -
            // 1, in list_order.
            result = new Topic[cursor.getCount()];
            do {
                result[cursor.getPosition()] = new Topic(
                        getString(cursor, Schema.FIELD_SUBJECT),
                        getString(cursor, Schema.FIELD_SLUG),
                        getString(cursor, Schema.FIELD_NAME),
                        getBoolean(cursor, Schema.FIELD_PUBLISHED),
                        getBoolean(cursor, Schema.FIELD_FILTERABLE),
                        getInt(cursor, Schema.FIELD_LEVEL));
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    Subtopic[] getSubtopics(String topic) {
        final Cursor cursor = select(Schema.TABLE_SUBTOPICS,
                null, WHERE_TOPIC, new String[]{ topic },
                Schema.FIELD_ORDER+ " ASC", null);

        Subtopic[] result = null;
        if (cursor != null && moveToFirst(cursor)) {
            result = new Subtopic[cursor.getCount()];
            do {
                // The urls column holds the JSON text written by storeSubtopics, and it is passed
                // to Subtopic as a string.
                result[cursor.getPosition()] = new Subtopic(
                        getString(cursor, Schema.FIELD_NAME),
                        getString(cursor, Schema.FIELD_SLUG),
                        getString(cursor, Schema.FIELD_URLS));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    Chapter[] getChapters(String subject, String topic, String subtopic) {
        String where = WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC;
        String[] whereArgs = new String[]{ subject, topic };

        // The placeholders and arguments must line up. For example, (math, algebra, null) uses IS
        // NULL with [math, algebra], while (math, algebra, linear) uses three "= ?" with [math,
        // algebra, linear].
        if (subtopic != null) {
            where = WHERE_SUBJECT_TOPIC_SUBTOPIC;
            final int length = whereArgs.length;
            whereArgs = Arrays.copyOf(whereArgs, length + 1);
            whereArgs[length] = subtopic;
        }

        final Cursor cursor = select(Schema.TABLE_CHAPTERS, null,
                where, whereArgs, Schema.FIELD_ORDER+ " ASC", null);

        Chapter[] result = null;
        // The try/finally also closes the cursor when Gson throws on unreadable JSON.
        try {
            if (cursor != null && moveToFirst(cursor)) {
                result = new Chapter[cursor.getCount()];
                final Gson gson = new Gson();
                do {
                    // Each row's stored JSON is parsed back into a full Chapter. A NULL data
                    // column makes Gson return null for that slot.
                    result[cursor.getPosition()] = gson.fromJson(
                            getString(cursor, Schema.FIELD_DATA), Chapter.class);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    Chapter getChapter(String subject, String topic, String subtopic, String slug) {
        String where = WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC + " AND " + WHERE_SLUG;
        // The argument order follows the placeholders: subject, topic, then slug; the subtopic
        // goes before slug when present.
        String[] whereArgs = new String[]{ subject, topic, slug };

        if (subtopic != null) {
            where = WHERE_SUBJECT_TOPIC_SUBTOPIC + " AND " + WHERE_SLUG;
            whereArgs = new String[]{ subject, topic, subtopic, slug };
        }

        // Passes no sort order and a limit of 1, so at most one row is read.
        final Cursor cursor = select(Schema.TABLE_CHAPTERS, null,
                where, whereArgs, null, 1);

        Chapter result = null;
        if (cursor != null && moveToFirst(cursor)) {
            final Gson gson = new Gson();
            result = gson.fromJson(getString(cursor, Schema.FIELD_DATA), Chapter.class);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    QuizzesRequest.Exploration getExploration(String slug) {
        final String order = Schema.FIELD_ORDER+ " ASC";
        // slug is not a key in Explorations, so several rows may share it. The ascending sort with
        // a limit of 1 returns the one with the lowest list_order.
        final Cursor cursor = select(Schema.TABLE_EXPLORATIONS, null,
                WHERE_SLUG, new String[]{ slug }, order, 1);

        QuizzesRequest.Exploration result = null;
        if (cursor != null && moveToFirst(cursor)) {
            result = new QuizzesRequest.Exploration(
                    getString(cursor, Schema.FIELD_SLUG),
                    getString(cursor, Schema.FIELD_NAME),
                    getString(cursor, Schema.FIELD_BLURB),
                    getString(cursor, Schema.FIELD_IMAGE),
                    getString(cursor, Schema.FIELD_COLOR));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    QuizzesRequest.Exploration[] getExplorations() {
        final String order = Schema.FIELD_ORDER+ " ASC";
        final Cursor cursor = select(Schema.TABLE_EXPLORATIONS,
                null, null, null, order, null);

        QuizzesRequest.Exploration[] result = null;
        if (cursor != null && moveToFirst(cursor)) {
            result = new QuizzesRequest.Exploration[cursor.getCount()];
            do {
                result[cursor.getPosition()] = new QuizzesRequest.Exploration(
                        getString(cursor, Schema.FIELD_SLUG),
                        getString(cursor, Schema.FIELD_NAME),
                        getString(cursor, Schema.FIELD_BLURB),
                        getString(cursor, Schema.FIELD_IMAGE),
                        getString(cursor, Schema.FIELD_COLOR));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    void storeTopics(Topic... topics) {
        // Passes no where clause and no arguments, so the scope for topics is the whole table
        // rather than a subset.
        update(Schema.TABLE_TOPICS, null, null, topics,
                new ContentValuesFactory<Topic>() {
            @Override
            public ContentValues createContentValues(Topic item, int order) {
                final ContentValues values = new ContentValues();
                values.put(Schema.FIELD_SUBJECT,    item.subjectSlug);
                values.put(Schema.FIELD_SLUG,       item.slug);
                values.put(Schema.FIELD_NAME,       item.name);
                values.put(Schema.FIELD_PUBLISHED,  item.published);
                values.put(Schema.FIELD_FILTERABLE, item.filterable);
                values.put(Schema.FIELD_LEVEL,      item.filterLevel);
                values.put(Schema.FIELD_ORDER,      order);
                return values;
            }
        });
    }

    void storeSubtopics(String topic, Subtopic... subtopics) {
        final ContentValues initialValues = new ContentValues();
        // Every subtopic row gets its topic from this shared template.
        initialValues.put(Schema.FIELD_TOPIC, topic);

        final Gson gson = new Gson();

        // The where clause and arguments limit the update's scope to rows of this topic.
        update(Schema.TABLE_SUBTOPICS, WHERE_TOPIC, new String[]{ topic }, subtopics,
                new ContentValuesFactory<Subtopic>() {
            @Override
            public ContentValues createContentValues(Subtopic item, int order) {
                // Each row starts from a copy of the template, so per-row values never leak into
                // the shared template or into later rows.
                final ContentValues values = new ContentValues(initialValues);
                values.put(Schema.FIELD_SLUG,   item.slug);
                values.put(Schema.FIELD_NAME,   item.name);
                // imageUrls is stored as JSON text in the urls column.
                values.put(Schema.FIELD_URLS,   gson.toJson(item.imageUrls));
                values.put(Schema.FIELD_ORDER,  order);
                return values;
            }
        });
    }

    void storeChapters(String subject, String topic, String subtopic, Chapter... chapters) {
        final ContentValues initialValues = new ContentValues();
        initialValues.put(Schema.FIELD_SUBJECT,     subject);
        initialValues.put(Schema.FIELD_TOPIC,       topic);
        // A null subtopic is stored as NULL, which the IS NULL where clause and getChapters both
        // match.
        initialValues.put(Schema.FIELD_SUBTOPIC,    subtopic);

        String where = WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC;
        String[] whereArgs = new String[]{ subject, topic };

        if (subtopic != null) {
            where = WHERE_SUBJECT_TOPIC_SUBTOPIC;
            final int length = whereArgs.length;
            whereArgs = Arrays.copyOf(whereArgs, length + 1);
            whereArgs[length] = subtopic;
        }

        final Gson gson = new Gson();

        // The scope passed here matches the one getChapters queries, so a later read returns
        // exactly the rows written for this subject, topic and subtopic.
        update(Schema.TABLE_CHAPTERS, where, whereArgs, chapters,
                new ContentValuesFactory<Chapter>() {
            @Override
            public ContentValues createContentValues(Chapter item, int order) {
                final ContentValues values = new ContentValues(initialValues);
                values.put(Schema.FIELD_SLUG,   item.slug);
                // The whole chapter, including its slug, is serialized with the one Gson instance
                // shared by every row of this call.
                values.put(Schema.FIELD_DATA,   gson.toJson(item));
                values.put(Schema.FIELD_ORDER,  order);
                return values;
            }
        });
    }

    void storeExplorations(QuizzesRequest.Exploration... explorations) {
        // Like topics, explorations pass no where clause, so their scope is the whole table.
        update(Schema.TABLE_EXPLORATIONS, null, null, explorations,
                new ContentValuesFactory<QuizzesRequest.Exploration>() {
            @Override
            public ContentValues createContentValues(QuizzesRequest.Exploration item, int order) {
                final ContentValues values = new ContentValues();
                values.put(Schema.FIELD_SLUG,   item.slug);
                values.put(Schema.FIELD_NAME,   item.name);
                values.put(Schema.FIELD_BLURB,  item.blurb);
                values.put(Schema.FIELD_IMAGE,  item.image);
                values.put(Schema.FIELD_COLOR,  item.color);
                values.put(Schema.FIELD_ORDER,  order);
                return values;
            }
        });
    }
}
