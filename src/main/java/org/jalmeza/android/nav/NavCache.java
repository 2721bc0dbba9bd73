/*
 * Persists the navigation model in its own SQLite database, via BrDatabaseHelper, as a single
 * process-wide instance. Each store method replaces one scope of rows inside a transaction: all
 * topics, one topic's subtopics, one subject/topic/subtopic's chapters, all courses, or one
 * topic's courses. Each row records its array index in list_order. Reads sort by list_order, so
 * lists come back in the order they were stored. Topics and subtopics are split across columns.
 * Chapters and courses are kept whole as Gson JSON in the data column and parsed back. Every read
 * returns null rather than an empty array when no rows match.
 */
package org.jalmeza.android.nav;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalmeza.android.BrDatabaseHelper;
import org.jalmeza.android.utils.BrUtils;

public final class NavCache extends BrDatabaseHelper {
    /**
     * Table, column and index names shared by the CREATE and DROP statements and by the queries,
     * so renaming a constant here changes all of them together.
     */
    private static final class Schema extends BrDatabaseHelper.Schema {

        // tables
        static final String TABLE_TOPICS = "Topics";
        static final String TABLE_SUBTOPICS = "Subtopics";
        static final String TABLE_CHAPTERS = "Chapters";
        static final String TABLE_COURSES = "Courses";
        static final String TABLE_COURSES_BY_TOPIC = "CoursesByTopic";

        // table fields
        static final String FIELD_SUBJECT = "subject";
        static final String FIELD_TOPIC = "topic";
        static final String FIELD_SUBTOPIC = "subtopic";
        static final String FIELD_SLUG = "slug";
        static final String FIELD_NAME = "name";
        static final String FIELD_URLS = "urls";
        static final String FIELD_DATA = "data";
        static final String FIELD_PUBLISHED = "published";
        static final String FIELD_FILTERABLE = "filterable";
        static final String FIELD_LEVEL = "level";
        static final String FIELD_ORDER = "list_order";
        static final String FIELD_CATEGORY = "category";

        // indices
        static final String INDEX_TOPICS = index(TABLE_COURSES_BY_TOPIC);
        static final String INDEX_SUBTOPICS = index(TABLE_SUBTOPICS);
        static final String INDEX_CHAPTERS = index(TABLE_CHAPTERS);
    }

    private static final int VERSION = 326;
    private static final String DATABASE = "org.jalmeza.android_nav.db";
    /**
     * The WHERE fragments use ? placeholders, and each caller passes an args array with one value
     * per placeholder, in the same order.
     */
    private static final String WHERE_SLUG = Schema.FIELD_SLUG + " = ?";
    private static final String WHERE_TOPIC = Schema.FIELD_TOPIC + " = ?";
    private static final String WHERE_SUBJECT = Schema.FIELD_SUBJECT + " = ?";
    private static final String WHERE_SUBTOPIC = Schema.FIELD_SUBTOPIC + " = ?";
    private static final String WHERE_SUBJECT_TOPIC = WHERE_SUBJECT + " AND " + WHERE_TOPIC;
    private static final String WHERE_SUBJECT_TOPIC_SUBTOPIC = WHERE_SUBJECT_TOPIC +
            " AND " + WHERE_SUBTOPIC;
    /**
     * SQL's "= ?" never matches a NULL column, so chapters stored with no subtopic can only be
     * found or deleted with IS NULL. The args array for this clause therefore holds just subject
     * and topic.
     */
    private static final String WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC = WHERE_SUBJECT_TOPIC +
            " AND " + Schema.FIELD_SUBTOPIC + " IS NULL";
    private static final String CREATE_TABLE_TOPICS =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_TOPICS + " (" +
                    Schema.FIELD_SUBJECT + " TEXT, " +
                    Schema.FIELD_SLUG + " TEXT, " +
                    Schema.FIELD_NAME + " TEXT, " +
                    Schema.FIELD_PUBLISHED + " INTEGER, " +
                    Schema.FIELD_FILTERABLE + " INTEGER, " +
                    Schema.FIELD_LEVEL + " INTEGER, " +
                    Schema.FIELD_ORDER + " INTEGER" + ")";
    private static final String CREATE_TABLE_SUBTOPICS =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_SUBTOPICS + " (" +
                    Schema.FIELD_TOPIC + " TEXT, " +
                    Schema.FIELD_SLUG + " TEXT, " +
                    Schema.FIELD_NAME + " TEXT, " +
                    Schema.FIELD_URLS + " TEXT, " +
                    Schema.FIELD_ORDER + " INTEGER" + ")";
    /**
     * slug is the primary key across the whole table, not per scope. A slug already present under
     * another subject, topic or subtopic, or repeated within one batch, makes insertOrThrow fail,
     * and the whole storeChapters batch rolls back.
     */
    private static final String CREATE_TABLE_CHAPTERS =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_CHAPTERS + " (" +
                    Schema.FIELD_SUBJECT + " TEXT, " +
                    Schema.FIELD_TOPIC + " TEXT, " +
                    Schema.FIELD_SUBTOPIC + " TEXT, " +
                    Schema.FIELD_SLUG + " TEXT PRIMARY KEY, " +
                    Schema.FIELD_DATA + " TEXT, " +
                    Schema.FIELD_ORDER + " INTEGER" + ")";
    private static final String CREATE_TABLE_COURSES =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_COURSES + " (" +
                    Schema.FIELD_CATEGORY + " TEXT, " +
                    Schema.FIELD_SLUG + " TEXT, " +
                    Schema.FIELD_DATA + " TEXT, " +
                    Schema.FIELD_ORDER + " INTEGER" + ")";
    private static final String CREATE_TABLE_COURSES_BY_TOPIC =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_COURSES_BY_TOPIC + " (" +
                    Schema.FIELD_TOPIC + " TEXT, " +
                    Schema.FIELD_SLUG + " TEXT, " +
                    Schema.FIELD_DATA + " TEXT, " +
                    Schema.FIELD_ORDER + " INTEGER" + ")";
    private static final String CREATE_INDEX_SUBTOPICS =
            "CREATE INDEX IF NOT EXISTS " + Schema.INDEX_SUBTOPICS +
                    " ON " + Schema.TABLE_SUBTOPICS + "(" + Schema.FIELD_TOPIC + ")";
    private static final String CREATE_INDEX_CHAPTERS =
            "CREATE INDEX IF NOT EXISTS " + Schema.INDEX_CHAPTERS + " ON " + Schema.TABLE_CHAPTERS +
                    "(" + Schema.FIELD_SUBJECT + ", " + Schema.FIELD_TOPIC + ", " + Schema
                    .FIELD_SUBTOPIC + ")";
    private static final String CREATE_INDEX_TOPICS =
            "CREATE INDEX IF NOT EXISTS " + Schema.INDEX_TOPICS +
                    " ON " + Schema.TABLE_COURSES_BY_TOPIC + "(" + Schema.FIELD_TOPIC + ")";
    /**
     * Tables are listed before the indexes that reference them, so each CREATE INDEX finds its
     * table.
     */
    private static final String[] CREATE_SQL =
            { CREATE_TABLE_TOPICS, CREATE_TABLE_SUBTOPICS, CREATE_TABLE_CHAPTERS,
                    CREATE_TABLE_COURSES, CREATE_TABLE_COURSES_BY_TOPIC, CREATE_INDEX_SUBTOPICS,
                    CREATE_INDEX_CHAPTERS, CREATE_INDEX_TOPICS };
    private static final String[] DROP_SQL =
            {
                    "DROP TABLE IF EXISTS " + Schema.TABLE_TOPICS,
                    "DROP TABLE IF EXISTS " + Schema.TABLE_SUBTOPICS,
                    "DROP TABLE IF EXISTS " + Schema.TABLE_CHAPTERS,
                    "DROP TABLE IF EXISTS " + Schema.TABLE_COURSES,
                    "DROP TABLE IF EXISTS " + Schema.TABLE_COURSES_BY_TOPIC,
                    "DROP INDEX IF EXISTS " + Schema.INDEX_SUBTOPICS,
                    "DROP INDEX IF EXISTS " + Schema.INDEX_CHAPTERS,
                    "DROP INDEX IF EXISTS " + Schema.INDEX_TOPICS
            };

    private static NavCache instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance. Later calls return
     * that object and ignore their context argument.
     */
    public static synchronized NavCache getInstance(Context context) {
        if (instance == null) {
            instance = new NavCache(context);
        }
        return instance;
    }

    private NavCache(Context context) {
        super(context, DATABASE, VERSION);
    }

    /**
     * These statement arrays are handed to BrDatabaseHelper, which decides when to run them.
     */
    @Override protected String[] getCreateSql() {
        return CREATE_SQL;
    }

    @Override protected String[] getDropSql() {
        return DROP_SQL;
    }

    /**
     * Returns topics in stored order, with each field rebuilt from its own column. Returns null
     * when the table is empty.
     */
    ListItem.Topic[] getTopics() {
        BrCursor cursor = new BrCursor(select(Schema.TABLE_TOPICS, null, null, null,
                Schema.FIELD_ORDER + " ASC", null));
        if (cursor.moveToFirst()) {
            ListItem.Topic[] topics = new ListItem.Topic[cursor.getCount()];
            do {
                // getPosition is 0-based and runs up to getCount() - 1, so it indexes the array
                // directly.
                topics[cursor.getPosition()] = new ListItem.Topic(
                        cursor.getString(Schema.FIELD_SUBJECT),
                        cursor.getString(Schema.FIELD_SLUG),
                        cursor.getString(Schema.FIELD_NAME),
                        cursor.getBoolean(Schema.FIELD_PUBLISHED),
                        cursor.getBoolean(Schema.FIELD_FILTERABLE),
                        cursor.getInt(Schema.FIELD_LEVEL));
            } while (cursor.moveToNext());
            // The cursor is closed on both the rows path and the null path.
            cursor.close();
            return topics;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Fetches one topic's subtopics in stored order. The urls column holds JSON text, which the
     * Subtopic constructor parses into imageUrls.
     */
    public ListItem.Subtopic[] getSubtopics(String topic) {
        BrCursor cursor = new BrCursor(select(Schema.TABLE_SUBTOPICS, null, WHERE_TOPIC,
                new String[] { topic }, Schema.FIELD_ORDER + " ASC", null));
        if (cursor.moveToFirst()) {
            ListItem.Subtopic[] subtopics = new ListItem.Subtopic[cursor.getCount()];
            do {
                subtopics[cursor.getPosition()] = new ListItem.Subtopic(
                        cursor.getString(Schema.FIELD_NAME),
                        cursor.getString(Schema.FIELD_SLUG),
                        cursor.getString(Schema.FIELD_URLS));
            } while (cursor.moveToNext());
            cursor.close();
            return subtopics;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * A null subtopic selects the chapters stored with a NULL subtopic column, not all chapters of
     * the topic. Returns null when the scope has no rows.
     */
    ListItem.Chapter[] getChapters(String subject, String topic, String subtopic) {
        String where;
        String[] args;
        if (subtopic != null) {
            where = WHERE_SUBJECT_TOPIC_SUBTOPIC;
            args = new String[] { subject, topic, subtopic };
        } else {
            where = WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC;
            args = new String[] { subject, topic };
        }
        BrCursor cursor = new BrCursor(select(Schema.TABLE_CHAPTERS, null, where, args, Schema
                .FIELD_ORDER + " ASC", null));
        if (cursor.moveToFirst()) {
            ListItem.Chapter[] chapters = new ListItem.Chapter[cursor.getCount()];
            Gson gson = BrUtils.getGson();
            // try/finally closes the cursor even when Gson throws on malformed data. The parse
            // exception then propagates to the caller.
            try {
                do {
                    chapters[cursor.getPosition()] = gson.fromJson(cursor.getString(
                            Schema.FIELD_DATA), ListItem.Chapter.class);
                } while (cursor.moveToNext());
            } finally {
                cursor.close();
            }
            return chapters;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Looks up one chapter by slug within the same subject/topic/subtopic scope as getChapters.
     * Returns null if the slug is stored under a different scope.
     */
    ListItem.Chapter getChapter(String subject, String topic, String subtopic, String slug) {
        String where;
        String[] args;
        if (subtopic != null) {
            where = WHERE_SUBJECT_TOPIC_SUBTOPIC + " AND " + WHERE_SLUG;
            args = new String[] { subject, topic, subtopic, slug };
        } else {
            where = WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC + " AND " + WHERE_SLUG;
            args = new String[] { subject, topic, slug };
        }
        // There is no ORDER BY and a limit of 1, so at most one row is read.
        BrCursor cursor = new BrCursor(select(Schema.TABLE_CHAPTERS, null, where, args, null, 1));
        if (cursor.moveToFirst()) {
            ListItem.Chapter chapter = BrUtils.getGson().fromJson(cursor.getString(
                    Schema.FIELD_DATA), ListItem.Chapter.class);
            cursor.close();
            return chapter;
        }
        cursor.close();
        return null;
    }

    /**
     * A course slug can appear in several categories, because storeCourses writes one row per
     * category membership. Ordering by list_order with limit 1 returns the copy stored at the
     * lowest position.
     */
    ListItem.Course getCourse(String slug) {
        BrCursor cursor = new BrCursor(select(Schema.TABLE_COURSES, null, WHERE_SLUG,
                new String[] { slug }, Schema.FIELD_ORDER + " ASC", 1));
        if (cursor.moveToFirst()) {
            ListItem.Course course = BrUtils.getGson().fromJson(cursor.getString(
                    Schema.FIELD_DATA), ListItem.Course.class);
            cursor.close();
            return course;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Rebuilds the categories by grouping consecutive rows that share a category value. This
     * matches storeCourses, which writes each category's courses contiguously. Rows A,A,B give
     * [A:2 courses, B:1], while rows A,B,A would give three groups.
     */
    @Nullable public final ListItem.CourseCategory[] getCourses() {
        BrCursor cursor = new BrCursor(select(Schema.TABLE_COURSES, null, null, null,
                Schema.FIELD_ORDER + " ASC", null));
        if (cursor.moveToFirst()) {
            Gson gson = BrUtils.getGson();
            List<ListItem.CourseCategory> categories = new ArrayList<>();
            List<ListItem.Course> courses = new ArrayList<>();
            String category = null, prevCategory;
            do {
                prevCategory = category;
                category = cursor.getString(Schema.FIELD_CATEGORY);
                // For the first row prevCategory is null, so no group is closed. When the category
                // changes, the finished group is emitted and a fresh list is started.
                if (prevCategory == null) {
                    prevCategory = category;
                } else if (!prevCategory.equals(category)) {
                    categories.add(new ListItem.CourseCategory(prevCategory, courses));
                    courses = new ArrayList<>();
                    prevCategory = category;
                }
                courses.add(gson.fromJson(cursor.getString(Schema.FIELD_DATA),
                        ListItem.Course.class));
            } while (cursor.moveToNext());
            cursor.close();
            // The last group is never closed inside the loop, so it is added here after the rows
            // run out.
            categories.add(new ListItem.CourseCategory(category, courses));
            return categories.toArray(new ListItem.CourseCategory[categories.size()]);
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Returns the courses stored for one topic in list_order, parsed from their JSON. A null topic
     * returns null without querying.
     */
    @Nullable public final ListItem.Course[] getTopicCourses(String topic) {
        if (topic == null) {
            return null;
        }
        BrCursor cursor = new BrCursor(select(Schema.TABLE_COURSES_BY_TOPIC, null, WHERE_TOPIC,
                new String[] { topic }, Schema.FIELD_ORDER + " ASC", null));
        if (cursor.moveToFirst()) {
            Gson gson = BrUtils.getGson();
            ListItem.Course[] courses = new ListItem.Course[cursor.getCount()];
            do {
                courses[cursor.getPosition()] = gson.fromJson(cursor.getString(Schema.FIELD_DATA),
                        ListItem.Course.class);
            } while (cursor.moveToNext());
            cursor.close();
            return courses;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * A null where clause deletes every topic row, so the array replaces the entire table. Each
     * topic's index in the array becomes its list_order.
     */
    void storeTopics(ListItem.Topic[] topics) {
        delsert(Schema.TABLE_TOPICS, null, null,
                topics, (topic, position) -> {
                    ContentValues values = new ContentValues();
                    values.put(Schema.FIELD_SUBJECT, topic.subjectSlug);
                    values.put(Schema.FIELD_SLUG, topic.slug);
                    values.put(Schema.FIELD_NAME, topic.name);
                    // ContentValues stores the booleans as integers 1 or 0, which getTopics reads
                    // back through getBoolean.
                    values.put(Schema.FIELD_PUBLISHED, topic.published);
                    values.put(Schema.FIELD_FILTERABLE, topic.filterable);
                    values.put(Schema.FIELD_LEVEL, topic.filterLevel);
                    values.put(Schema.FIELD_ORDER, position);
                    return values;
                }
        );
    }

    /**
     * Replaces only the rows of this topic. Subtopics of other topics are untouched, and calling
     * with no subtopics clears this topic's rows.
     */
    public void storeSubtopics(String topic, ListItem.Subtopic... subtopics) {
        ContentValues topicValues = new ContentValues();
        topicValues.put(Schema.FIELD_TOPIC, topic);
        Gson gson = BrUtils.getGson();
        delsert(Schema.TABLE_SUBTOPICS, WHERE_TOPIC, new String[] { topic },
                subtopics, (subtopic, position) -> {
                    // Each row starts from a copy of topicValues, so every row carries the topic
                    // column without the shared template changing.
                    ContentValues values = new ContentValues(topicValues);
                    values.put(Schema.FIELD_SLUG, subtopic.slug);
                    values.put(Schema.FIELD_NAME, subtopic.name);
                    // imageUrls is written as JSON text, and the Subtopic constructor parses it
                    // back. A null array is written as the JSON null.
                    values.put(Schema.FIELD_URLS, gson.toJson(subtopic.imageUrls));
                    values.put(Schema.FIELD_ORDER, position);
                    return values;
                }
        );
    }

    /**
     * Deletes and rewrites only the chapters of one subject/topic/subtopic scope, choosing the
     * same clause getChapters uses. The whole chapter, nested quizzes included, goes into data as
     * JSON.
     */
    void storeChapters(String subject, String topic, String subtopic, ListItem.Chapter... chapters) {
        ContentValues subjectTopicSubtopicValues = new ContentValues();
        subjectTopicSubtopicValues.put(Schema.FIELD_SUBJECT, subject);
        subjectTopicSubtopicValues.put(Schema.FIELD_TOPIC, topic);
        // A null subtopic is stored as SQL NULL, which the IS NULL clause on the read side relies
        // on.
        subjectTopicSubtopicValues.put(Schema.FIELD_SUBTOPIC, subtopic);
        String where;
        String[] args;
        if (subtopic != null) {
            where = WHERE_SUBJECT_TOPIC_SUBTOPIC;
            args = new String[] { subject, topic, subtopic };
        } else {
            where = WHERE_SUBJECT_TOPIC_NULL_SUBTOPIC;
            args = new String[] { subject, topic };
        }
        Gson gson = BrUtils.getGson();
        delsert(Schema.TABLE_CHAPTERS, where, args, chapters, (chapter, position) -> {
            ContentValues values = new ContentValues(subjectTopicSubtopicValues);
            values.put(Schema.FIELD_SLUG, chapter.slug);
            values.put(Schema.FIELD_DATA, gson.toJson(chapter));
            values.put(Schema.FIELD_ORDER, position);
            return values;
        });
    }

    /**
     * Flattens the categories into (category, course) pairs so that list_order runs across the
     * whole list. For example, category A with two courses and B with one give positions 0, 1 and
     * 2, and getCourses can regroup them in that order.
     */
    void storeCourses(ListItem.CourseCategory... categories) {

        Gson gson = BrUtils.getGson();

        List<Pair<String, ListItem.Course>> categoryCourses = new ArrayList<>();
        for (ListItem.CourseCategory category: categories) {
            for (ListItem.Course course: category.courses) {
                categoryCourses.add(new Pair<>(category.category, course));
            }
        }

        delsert(Schema.TABLE_COURSES, null, null, categoryCourses, (pair, position) -> {
            ContentValues values = new ContentValues();
            values.put(Schema.FIELD_CATEGORY, pair.first);
            values.put(Schema.FIELD_SLUG, pair.second.slug);
            values.put(Schema.FIELD_DATA, gson.toJson(pair.second));
            values.put(Schema.FIELD_ORDER, position);
            return values;
        });
    }

    /**
     * Replaces the course rows of one topic only, storing each course as JSON with its index as
     * list_order.
     */
    public void storeTopicCourses(String topic, ListItem.Course... courses) {
        ContentValues topicValues = new ContentValues();
        topicValues.put(Schema.FIELD_TOPIC, topic);
        Gson gson = BrUtils.getGson();
        delsert(Schema.TABLE_COURSES_BY_TOPIC, WHERE_TOPIC, new String[] { topic },
                courses, (course, position) -> {
                    ContentValues values = new ContentValues(topicValues);
                    values.put(Schema.FIELD_SLUG, course.slug);
                    values.put(Schema.FIELD_DATA, gson.toJson(course));
                    values.put(Schema.FIELD_ORDER, position);
                    return values;
                }
        );
    }

    /**
     * Builds the row for one element, given its 0-based index in the list being stored.
     */
    interface ContentValuesFactory<T> {
        ContentValues toContentValues(T t, int position);
    }

    /**
     * Adapts arrays, including empty varargs, to the list overload. An empty array still deletes
     * the scope and inserts nothing.
     */
    private <T> void delsert(String tableName, String deleteWhereClause, String[] deleteWhereArgs,
                             T[] newValues, ContentValuesFactory<T> contentValuesFactory) {
        delsert(tableName, deleteWhereClause, deleteWhereArgs, Arrays.asList(newValues), contentValuesFactory);
    }

    /**
     * Replaces the rows matching whereClause with one row per element, in a single transaction, so
     * readers see either the old or the new set. A null whereClause deletes all rows of the table.
     * The transaction commits only when every insert succeeds.
     */
    private <T> void delsert(@NonNull String table, @Nullable String whereClause,
                             @Nullable String[] whereArgs, @NonNull List<T> values,
                             ContentValuesFactory<T> contentValuesFactory) {

        SQLiteDatabase db;

        try {
            // If the database cannot be opened, the store is skipped silently and the existing
            // rows stay as they were.
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            return;
        }

        db.beginTransaction();

        try {
            db.delete(table, whereClause, whereArgs);
            int position = 0;
            for (T value: values) {
                // insertOrThrow turns a failed insert, such as a duplicate chapter slug, into an
                // SQLiteException. That skips setTransactionSuccessful, which undoes the delete as
                // well.
                db.insertOrThrow(table, null, contentValuesFactory.toContentValues(value, position));
                position++;
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException ignored) {
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back. SQLiteExceptions are
            // swallowed after the rollback, while other exceptions, such as one thrown by the
            // factory, roll back and then propagate.
            db.endTransaction();
        }
        // Runs after every attempt, whether it was committed or rolled back.
        vacuum(db);
    }
}
