/*
 * Defines an eight-table schema for the BrDatabase_Impl it wraps, plus the room_master_table
 * bookkeeping table, through hooks overridden from EndstatePageScope. createAllTables builds every
 * table and index with IF NOT EXISTS and writes one identity row, while dropAllTables removes the
 * eight data tables. onOpen turns on SQLite foreign-key enforcement before handing the connection
 * to the database's open callbacks, and the ON DELETE CASCADE clauses depend on that.
 * onValidateSchema rebuilds in memory the shape that createAllTables produces, compares it table
 * by table with what TableInfo.read finds on the connection, and stops at the first difference.
 * The SQL strings and the expected TableInfo values describe the same schema, so a change to one
 * must be matched in the other.
 */
package app.startup

import app.database.EndstatePageScope
import app.install.RoomSqlUtil
import app.install.RoomSuspendUtil
import app.sentry.TableInfo
import app.sentry.TableInfo.Column
import app.sentry.TableInfo.ForeignKey
import app.sentry.TableInfo.Index
import app.sqlite.SQLiteConnection
import org.jalmeza.android.data.BrDatabase_Impl

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * The first hex string passed to the superclass is the same literal that createAllTables writes
 * into room_master_table, so the two must be kept equal. The wrapped database is used only in
 * onOpen, to run its open callbacks.
 */
public class BrDatabaseOpenDelegate(
    val database: BrDatabase_Impl
) : EndstatePageScope(61, "b8a129e939cc6fda38175147d382df4e", "acad821004f545136b26925ca16a5523") {
    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so calling this on a connection
     * that already has some or all of the schema adds what is missing and leaves existing tables
     * and rows untouched. Column changes to an existing table are not applied by a second call.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // messageId is the only primary key column, so two events with the same messageId cannot
        // both be stored. This table has no foreign keys or indexes.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `AnalyticsEvent` (`messageId` TEXT NOT NULL, `payloadType` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `userId` TEXT, `event` TEXT NOT NULL, `properties` TEXT, `advertisingId` TEXT, `osVersion` TEXT NOT NULL, `hasCellular` INTEGER NOT NULL, `hasWifi` INTEGER NOT NULL, `hasBluetooth` INTEGER NOT NULL, `carrier` TEXT, `locale` TEXT NOT NULL, `userAgent` TEXT, `timezone` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        // The primary key is the pair (slug, courseSlug), so the same chapter slug may appear once
        // per course. The column named index is quoted with backticks because INDEX is an SQL
        // keyword and would not parse unquoted.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `Chapter` (`slug` TEXT NOT NULL, `courseSlug` TEXT NOT NULL, `index` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterNumber` INTEGER NOT NULL, `hideNameAndDescription` INTEGER NOT NULL, `descriptionBullet1` TEXT, `descriptionBullet2` TEXT, `isLocked` INTEGER NOT NULL, `percentComplete` INTEGER NOT NULL, PRIMARY KEY(`slug`, `courseSlug`))")
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_Chapter_slug` ON `Chapter` (`slug`)")
        // courseSlug is the second column of the composite primary key, so the key's own index
        // cannot serve a lookup by courseSlug alone; this index covers that case.
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_Chapter_courseSlug` ON `Chapter` (`courseSlug`)")
        // The foreign key names Course, which is created two statements later; SQLite checks
        // parent tables only when rows are written, not when the child table is declared, so this
        // order works. With enforcement on, deleting a Course row also deletes its ContentPacket
        // rows.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `ContentPacket` (`courseSlug` TEXT NOT NULL, `chapterSlug` TEXT NOT NULL, `lessonSlug` TEXT NOT NULL, `practiceSlug` TEXT, `name` TEXT NOT NULL, `index` INTEGER NOT NULL, `isLockedPremium` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`lessonSlug`, `courseSlug`), FOREIGN KEY(`courseSlug`) REFERENCES `Course`(`slug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the quoted index column, so queries that filter or sort packets by it can use an
        // index instead of scanning the table.
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_ContentPacket_index` ON `ContentPacket` (`index`)")
        // Course rows are parents to ContentPacket and CourseToLearningPathLevel through slug, so
        // deleting a course cascades into both of those tables.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `Course` (`slug` TEXT NOT NULL, `name` TEXT NOT NULL, `intro` TEXT, `blurb` TEXT, `imageUrl` TEXT, `numLessons` INTEGER NOT NULL, `numExercises` INTEGER NOT NULL, `recommendedLessonSlug` TEXT, `collaborators` TEXT, `percentComplete` INTEGER NOT NULL, `desktopOnly` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `previouslyEnrolled` INTEGER NOT NULL, `retiringOn` TEXT, PRIMARY KEY(`slug`))")
        // The key is (contentSlug, contentType), so one slug may be stored once for each content
        // type. courseSlug here has no foreign key, so deleting a Course does not remove
        // recommendations that name it.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `CourseRecommendation` (`contentType` TEXT NOT NULL, `contentSlug` TEXT NOT NULL, `courseSlug` TEXT NOT NULL, `courseName` TEXT NOT NULL, `chapterNumber` INTEGER NOT NULL, `chapterSlug` TEXT NOT NULL, `contentName` TEXT, `colorPalette` TEXT, `imageUrl` TEXT, `isContentComplete` INTEGER NOT NULL, `isInProgress` INTEGER NOT NULL, `premiumOnly` INTEGER NOT NULL, `duration` TEXT NOT NULL, `recommendationReason` TEXT NOT NULL, `lastRecommended` TEXT NOT NULL, PRIMARY KEY(`contentSlug`, `contentType`))")
        // Links courses to learning-path levels with a three-column key, so a course can sit in
        // many levels and a level can hold many courses, but each triple appears once. Deleting
        // either the referenced LearningPathLevel row or the referenced Course row cascades to the
        // link rows.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `CourseToLearningPathLevel` (`learningPathSlug` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `courseSlug` TEXT NOT NULL, `courseIndex` INTEGER NOT NULL, PRIMARY KEY(`learningPathSlug`, `levelNumber`, `courseSlug`), FOREIGN KEY(`learningPathSlug`, `levelNumber`) REFERENCES `LearningPathLevel`(`learningPathSlug`, `levelNumber`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`courseSlug`) REFERENCES `Course`(`slug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Each of the four columns gets its own single-column index; these four statements and the
        // four Index entries built in onValidateSchema must stay in step.
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_CourseToLearningPathLevel_learningPathSlug` ON `CourseToLearningPathLevel` (`learningPathSlug`)")
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_CourseToLearningPathLevel_levelNumber` ON `CourseToLearningPathLevel` (`levelNumber`)")
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_CourseToLearningPathLevel_courseSlug` ON `CourseToLearningPathLevel` (`courseSlug`)")
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_CourseToLearningPathLevel_courseIndex` ON `CourseToLearningPathLevel` (`courseIndex`)")
        // LearningPath is the root of the cascade chain: deleting a path deletes its
        // LearningPathLevel rows, which in turn deletes their CourseToLearningPathLevel rows.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `LearningPath` (`slug` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `shortTitle` TEXT NOT NULL, `description` TEXT NOT NULL, `defaultOrder` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `colorPalette` TEXT, `currentLevelNumber` INTEGER NOT NULL, `wasRecommended` INTEGER NOT NULL, `suggestedCourseSlug` TEXT, `percentComplete` INTEGER NOT NULL, PRIMARY KEY(`slug`))")
        // The key lists levelNumber before learningPathSlug; the validation code records the same
        // positions, levelNumber 1 and learningPathSlug 2. For example, deleting path "p" removes
        // the levels ("p", 1) and ("p", 2) and every course link under them.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `LearningPathLevel` (`levelNumber` INTEGER NOT NULL, `learningPathSlug` TEXT NOT NULL, `title` TEXT NOT NULL, `introText` TEXT NOT NULL, `percentComplete` INTEGER NOT NULL, PRIMARY KEY(`levelNumber`, `learningPathSlug`), FOREIGN KEY(`learningPathSlug`) REFERENCES `LearningPath`(`slug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_LearningPathLevel_levelNumber` ON `LearningPathLevel` (`levelNumber`)")
        RoomSqlUtil.execute(connection, "CREATE INDEX IF NOT EXISTS `index_LearningPathLevel_learningPathSlug` ON `LearningPathLevel` (`learningPathSlug`)")
        // Unlike the other tables this one is not dropped by dropAllTables, so its row survives a
        // drop and recreate.
        RoomSqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 combined with INSERT OR REPLACE means repeated calls overwrite the same
        // row, so the table never holds more than one identity row.
        RoomSqlUtil.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8a129e939cc6fda38175147d382df4e')")
    }

    /**
     * Drops only the eight data tables; SQLite removes a table's indexes along with it, so no DROP
     * INDEX statements are needed. Every statement uses IF EXISTS, so a partly created schema can
     * still be dropped without error.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `AnalyticsEvent`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `Chapter`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `ContentPacket`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `Course`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `CourseRecommendation`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `CourseToLearningPathLevel`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `LearningPath`")
        RoomSqlUtil.execute(connection, "DROP TABLE IF EXISTS `LearningPathLevel`")
    }

    /**
     * Performs no work before migration.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        RoomSqlUtil.execute(connection, "PRAGMA foreign_keys = ON")
        this@BrDatabaseOpenDelegate.database.runOpenCallbacks(connection)
    }

    /**
     * Performs no work after migration.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Only delegates to RoomSuspendUtil.createMasterTable. createAllTables creates
     * room_master_table with IF NOT EXISTS, so it tolerates that table already being present.
     */
    public override fun onCreate(connection: SQLiteConnection) {
        RoomSuspendUtil.createMasterTable(connection)
    }

    /**
     * Checks the tables in the same order as createAllTables and returns a failing result for the
     * first table whose expected TableInfo is not equal to what is on disk, naming that table and
     * printing both versions; tables after it are not checked. A success result with a null
     * message is returned only when all eight match.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): EndstatePageScope.ValidationResult {
        // A LinkedHashMap keeps the columns in insertion order, so the Expected text in a failure
        // message lists them in the same order as the CREATE statement.
        val _columnsAnalyticsEvent: MutableMap<String, Column> = LinkedHashMap()
        // Each entry mirrors the CREATE statement: the boolean follows NOT NULL, and the integer
        // is the column's position in the PRIMARY KEY clause, 0 for columns outside it. Here
        // messageId is TEXT NOT NULL and the first and only key column, so it gets true and 1.
        _columnsAnalyticsEvent.put("messageId", Column("messageId", "TEXT", true, 1, null, 1))
        _columnsAnalyticsEvent.put("payloadType", Column("payloadType", "TEXT", true, 0, null, 1))
        _columnsAnalyticsEvent.put("timestamp", Column("timestamp", "TEXT", true, 0, null, 1))
        // userId is declared without NOT NULL and is not a key column, so it gets false and 0.
        _columnsAnalyticsEvent.put("userId", Column("userId", "TEXT", false, 0, null, 1))
        _columnsAnalyticsEvent.put("event", Column("event", "TEXT", true, 0, null, 1))
        _columnsAnalyticsEvent.put("properties", Column("properties", "TEXT", false, 0, null, 1))
        _columnsAnalyticsEvent.put("advertisingId", Column("advertisingId", "TEXT", false, 0, null, 1))
        _columnsAnalyticsEvent.put("osVersion", Column("osVersion", "TEXT", true, 0, null, 1))
        _columnsAnalyticsEvent.put("hasCellular", Column("hasCellular", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsEvent.put("hasWifi", Column("hasWifi", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsEvent.put("hasBluetooth", Column("hasBluetooth", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsEvent.put("carrier", Column("carrier", "TEXT", false, 0, null, 1))
        _columnsAnalyticsEvent.put("locale", Column("locale", "TEXT", true, 0, null, 1))
        _columnsAnalyticsEvent.put("userAgent", Column("userAgent", "TEXT", false, 0, null, 1))
        _columnsAnalyticsEvent.put("timezone", Column("timezone", "TEXT", true, 0, null, 1))
        // Both sets are left empty because the AnalyticsEvent CREATE statement declares no foreign
        // keys and no indexes.
        val _foreignKeysAnalyticsEvent: MutableSet<ForeignKey> = LinkedHashSet()
        val _indicesAnalyticsEvent: MutableSet<Index> = LinkedHashSet()
        val _infoAnalyticsEvent: TableInfo = TableInfo("AnalyticsEvent", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent)
        // Reads the table's actual columns, foreign keys and indexes from the open connection, so
        // the comparison reflects whatever schema the file really has.
        val _existingAnalyticsEvent: TableInfo = TableInfo.read(connection, "AnalyticsEvent")
        // On a mismatch the method returns at once, and the message carries both renderings so the
        // differing column or index can be seen.
        if (!_infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
            return EndstatePageScope.ValidationResult(false,
                    "AnalyticsEvent(org.jalmeza.android.data.entities.AnalyticsEvent).\n Expected:\n${_infoAnalyticsEvent}\n Found:\n${_existingAnalyticsEvent}")
        }
        val _columnsChapter: MutableMap<String, Column> = LinkedHashMap()
        _columnsChapter.put("slug", Column("slug", "TEXT", true, 1, null, 1))
        // courseSlug is second in PRIMARY KEY(slug, courseSlug), so its position is 2 while slug
        // has 1.
        _columnsChapter.put("courseSlug", Column("courseSlug", "TEXT", true, 2, null, 1))
        _columnsChapter.put("index", Column("index", "INTEGER", true, 0, null, 1))
        _columnsChapter.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsChapter.put("chapterNumber", Column("chapterNumber", "INTEGER", true, 0, null, 1))
        _columnsChapter.put("hideNameAndDescription", Column("hideNameAndDescription", "INTEGER", true, 0, null, 1))
        _columnsChapter.put("descriptionBullet1", Column("descriptionBullet1", "TEXT", false, 0, null, 1))
        _columnsChapter.put("descriptionBullet2", Column("descriptionBullet2", "TEXT", false, 0, null, 1))
        _columnsChapter.put("isLocked", Column("isLocked", "INTEGER", true, 0, null, 1))
        _columnsChapter.put("percentComplete", Column("percentComplete", "INTEGER", true, 0, null, 1))
        val _foreignKeysChapter: MutableSet<ForeignKey> = LinkedHashSet()
        val _indicesChapter: MutableSet<Index> = LinkedHashSet()
        // The false flag corresponds to a plain CREATE INDEX rather than CREATE UNIQUE INDEX, and
        // ASC is the sort order used when a CREATE INDEX statement gives none.
        _indicesChapter.add(Index("index_Chapter_slug", false, listOf("slug"), listOf("ASC")))
        _indicesChapter.add(Index("index_Chapter_courseSlug", false, listOf("courseSlug"), listOf("ASC")))
        val _infoChapter: TableInfo = TableInfo("Chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter)
        val _existingChapter: TableInfo = TableInfo.read(connection, "Chapter")
        if (!_infoChapter.equals(_existingChapter)) {
            return EndstatePageScope.ValidationResult(false,
                    "Chapter(org.jalmeza.android.data.entities.Chapter).\n Expected:\n${_infoChapter}\n Found:\n${_existingChapter}")
        }
        val _columnsContentPacket: MutableMap<String, Column> = LinkedHashMap()
        // Positions follow the PRIMARY KEY clause and not the column order: courseSlug is declared
        // first but is second in PRIMARY KEY(lessonSlug, courseSlug), so it gets 2 and lessonSlug
        // gets 1.
        _columnsContentPacket.put("courseSlug", Column("courseSlug", "TEXT", true, 2, null, 1))
        _columnsContentPacket.put("chapterSlug", Column("chapterSlug", "TEXT", true, 0, null, 1))
        _columnsContentPacket.put("lessonSlug", Column("lessonSlug", "TEXT", true, 1, null, 1))
        _columnsContentPacket.put("practiceSlug", Column("practiceSlug", "TEXT", false, 0, null, 1))
        _columnsContentPacket.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsContentPacket.put("index", Column("index", "INTEGER", true, 0, null, 1))
        _columnsContentPacket.put("isLockedPremium", Column("isLockedPremium", "INTEGER", true, 0, null, 1))
        _columnsContentPacket.put("status", Column("status", "TEXT", true, 0, null, 1))
        val _foreignKeysContentPacket: MutableSet<ForeignKey> = LinkedHashSet()
        // The arguments run local columns, referenced columns, parent table, then the delete and
        // update actions, matching FOREIGN KEY(courseSlug) REFERENCES Course(slug) ON DELETE
        // CASCADE ON UPDATE NO ACTION.
        _foreignKeysContentPacket.add(ForeignKey(listOf("courseSlug"), listOf("slug"), "Course", "CASCADE", "NO ACTION"))
        val _indicesContentPacket: MutableSet<Index> = LinkedHashSet()
        _indicesContentPacket.add(Index("index_ContentPacket_index", false, listOf("index"), listOf("ASC")))
        val _infoContentPacket: TableInfo = TableInfo("ContentPacket", _columnsContentPacket, _foreignKeysContentPacket, _indicesContentPacket)
        val _existingContentPacket: TableInfo = TableInfo.read(connection, "ContentPacket")
        if (!_infoContentPacket.equals(_existingContentPacket)) {
            return EndstatePageScope.ValidationResult(false,
                    "ContentPacket(org.jalmeza.android.data.entities.ContentPacket).\n Expected:\n${_infoContentPacket}\n Found:\n${_existingContentPacket}")
        }
        val _columnsCourse: MutableMap<String, Column> = LinkedHashMap()
        _columnsCourse.put("slug", Column("slug", "TEXT", true, 1, null, 1))
        _columnsCourse.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsCourse.put("intro", Column("intro", "TEXT", false, 0, null, 1))
        _columnsCourse.put("blurb", Column("blurb", "TEXT", false, 0, null, 1))
        _columnsCourse.put("imageUrl", Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsCourse.put("numLessons", Column("numLessons", "INTEGER", true, 0, null, 1))
        _columnsCourse.put("numExercises", Column("numExercises", "INTEGER", true, 0, null, 1))
        _columnsCourse.put("recommendedLessonSlug", Column("recommendedLessonSlug", "TEXT", false, 0, null, 1))
        _columnsCourse.put("collaborators", Column("collaborators", "TEXT", false, 0, null, 1))
        _columnsCourse.put("percentComplete", Column("percentComplete", "INTEGER", true, 0, null, 1))
        _columnsCourse.put("desktopOnly", Column("desktopOnly", "INTEGER", true, 0, null, 1))
        _columnsCourse.put("isNew", Column("isNew", "INTEGER", true, 0, null, 1))
        _columnsCourse.put("previouslyEnrolled", Column("previouslyEnrolled", "INTEGER", true, 0, null, 1))
        _columnsCourse.put("retiringOn", Column("retiringOn", "TEXT", false, 0, null, 1))
        val _foreignKeysCourse: MutableSet<ForeignKey> = LinkedHashSet()
        val _indicesCourse: MutableSet<Index> = LinkedHashSet()
        val _infoCourse: TableInfo = TableInfo("Course", _columnsCourse, _foreignKeysCourse, _indicesCourse)
        val _existingCourse: TableInfo = TableInfo.read(connection, "Course")
        if (!_infoCourse.equals(_existingCourse)) {
            return EndstatePageScope.ValidationResult(false,
                    "Course(org.jalmeza.android.data.entities.Course).\n Expected:\n${_infoCourse}\n Found:\n${_existingCourse}")
        }
        val _columnsCourseRecommendation: MutableMap<String, Column> = LinkedHashMap()
        // contentType is declared first but is second in PRIMARY KEY(contentSlug, contentType), so
        // it gets 2 and contentSlug gets 1.
        _columnsCourseRecommendation.put("contentType", Column("contentType", "TEXT", true, 2, null, 1))
        _columnsCourseRecommendation.put("contentSlug", Column("contentSlug", "TEXT", true, 1, null, 1))
        _columnsCourseRecommendation.put("courseSlug", Column("courseSlug", "TEXT", true, 0, null, 1))
        _columnsCourseRecommendation.put("courseName", Column("courseName", "TEXT", true, 0, null, 1))
        _columnsCourseRecommendation.put("chapterNumber", Column("chapterNumber", "INTEGER", true, 0, null, 1))
        _columnsCourseRecommendation.put("chapterSlug", Column("chapterSlug", "TEXT", true, 0, null, 1))
        _columnsCourseRecommendation.put("contentName", Column("contentName", "TEXT", false, 0, null, 1))
        _columnsCourseRecommendation.put("colorPalette", Column("colorPalette", "TEXT", false, 0, null, 1))
        _columnsCourseRecommendation.put("imageUrl", Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsCourseRecommendation.put("isContentComplete", Column("isContentComplete", "INTEGER", true, 0, null, 1))
        _columnsCourseRecommendation.put("isInProgress", Column("isInProgress", "INTEGER", true, 0, null, 1))
        _columnsCourseRecommendation.put("premiumOnly", Column("premiumOnly", "INTEGER", true, 0, null, 1))
        _columnsCourseRecommendation.put("duration", Column("duration", "TEXT", true, 0, null, 1))
        _columnsCourseRecommendation.put("recommendationReason", Column("recommendationReason", "TEXT", true, 0, null, 1))
        _columnsCourseRecommendation.put("lastRecommended", Column("lastRecommended", "TEXT", true, 0, null, 1))
        val _foreignKeysCourseRecommendation: MutableSet<ForeignKey> = LinkedHashSet()
        val _indicesCourseRecommendation: MutableSet<Index> = LinkedHashSet()
        val _infoCourseRecommendation: TableInfo = TableInfo("CourseRecommendation", _columnsCourseRecommendation, _foreignKeysCourseRecommendation, _indicesCourseRecommendation)
        val _existingCourseRecommendation: TableInfo = TableInfo.read(connection, "CourseRecommendation")
        if (!_infoCourseRecommendation.equals(_existingCourseRecommendation)) {
            return EndstatePageScope.ValidationResult(false,
                    "CourseRecommendation(org.jalmeza.android.data.entities.CourseRecommendation).\n Expected:\n${_infoCourseRecommendation}\n Found:\n${_existingCourseRecommendation}")
        }
        val _columnsCourseToLearningPathLevel: MutableMap<String, Column> = LinkedHashMap()
        // The three key columns get positions 1, 2 and 3 in the order of PRIMARY
        // KEY(learningPathSlug, levelNumber, courseSlug); courseIndex is outside the key and gets
        // 0.
        _columnsCourseToLearningPathLevel.put("learningPathSlug", Column("learningPathSlug", "TEXT", true, 1, null, 1))
        _columnsCourseToLearningPathLevel.put("levelNumber", Column("levelNumber", "INTEGER", true, 2, null, 1))
        _columnsCourseToLearningPathLevel.put("courseSlug", Column("courseSlug", "TEXT", true, 3, null, 1))
        _columnsCourseToLearningPathLevel.put("courseIndex", Column("courseIndex", "INTEGER", true, 0, null, 1))
        val _foreignKeysCourseToLearningPathLevel: MutableSet<ForeignKey> = LinkedHashSet()
        // The two column lists are paired by position: learningPathSlug maps to learningPathSlug
        // and levelNumber to levelNumber in LearningPathLevel, as in the composite FOREIGN KEY
        // clause.
        _foreignKeysCourseToLearningPathLevel.add(ForeignKey(listOf("learningPathSlug", "levelNumber"),
                listOf("learningPathSlug", "levelNumber"), "LearningPathLevel", "CASCADE", "NO ACTION"))
        _foreignKeysCourseToLearningPathLevel.add(ForeignKey(listOf("courseSlug"), listOf("slug"), "Course", "CASCADE", "NO ACTION"))
        val _indicesCourseToLearningPathLevel: MutableSet<Index> = LinkedHashSet()
        // The four entries must correspond one to one with the four CREATE INDEX statements for
        // this table, by name and by column.
        _indicesCourseToLearningPathLevel.add(Index("index_CourseToLearningPathLevel_learningPathSlug", false, listOf("learningPathSlug"), listOf("ASC")))
        _indicesCourseToLearningPathLevel.add(Index("index_CourseToLearningPathLevel_levelNumber", false, listOf("levelNumber"), listOf("ASC")))
        _indicesCourseToLearningPathLevel.add(Index("index_CourseToLearningPathLevel_courseSlug", false, listOf("courseSlug"), listOf("ASC")))
        _indicesCourseToLearningPathLevel.add(Index("index_CourseToLearningPathLevel_courseIndex", false, listOf("courseIndex"), listOf("ASC")))
        val _infoCourseToLearningPathLevel: TableInfo = TableInfo("CourseToLearningPathLevel", _columnsCourseToLearningPathLevel, _foreignKeysCourseToLearningPathLevel,
                _indicesCourseToLearningPathLevel)
        val _existingCourseToLearningPathLevel: TableInfo = TableInfo.read(connection, "CourseToLearningPathLevel")
        if (!_infoCourseToLearningPathLevel.equals(_existingCourseToLearningPathLevel)) {
            return EndstatePageScope.ValidationResult(false,
                    "CourseToLearningPathLevel(org.jalmeza.android.data.entities.CourseToLearningPathLevel).\n Expected:\n${_infoCourseToLearningPathLevel}\n Found:\n${_existingCourseToLearningPathLevel}")
        }
        val _columnsLearningPath: MutableMap<String, Column> = LinkedHashMap()
        _columnsLearningPath.put("slug", Column("slug", "TEXT", true, 1, null, 1))
        _columnsLearningPath.put("id", Column("id", "TEXT", true, 0, null, 1))
        _columnsLearningPath.put("title", Column("title", "TEXT", true, 0, null, 1))
        _columnsLearningPath.put("shortTitle", Column("shortTitle", "TEXT", true, 0, null, 1))
        _columnsLearningPath.put("description", Column("description", "TEXT", true, 0, null, 1))
        _columnsLearningPath.put("defaultOrder", Column("defaultOrder", "INTEGER", true, 0, null, 1))
        _columnsLearningPath.put("iconUrl", Column("iconUrl", "TEXT", true, 0, null, 1))
        // imageUrl is NOT NULL here although the Course column of the same name is nullable; each
        // table's entries follow its own CREATE statement.
        _columnsLearningPath.put("imageUrl", Column("imageUrl", "TEXT", true, 0, null, 1))
        _columnsLearningPath.put("colorPalette", Column("colorPalette", "TEXT", false, 0, null, 1))
        _columnsLearningPath.put("currentLevelNumber", Column("currentLevelNumber", "INTEGER", true, 0, null, 1))
        _columnsLearningPath.put("wasRecommended", Column("wasRecommended", "INTEGER", true, 0, null, 1))
        _columnsLearningPath.put("suggestedCourseSlug", Column("suggestedCourseSlug", "TEXT", false, 0, null, 1))
        _columnsLearningPath.put("percentComplete", Column("percentComplete", "INTEGER", true, 0, null, 1))
        val _foreignKeysLearningPath: MutableSet<ForeignKey> = LinkedHashSet()
        val _indicesLearningPath: MutableSet<Index> = LinkedHashSet()
        val _infoLearningPath: TableInfo = TableInfo("LearningPath", _columnsLearningPath, _foreignKeysLearningPath, _indicesLearningPath)
        val _existingLearningPath: TableInfo = TableInfo.read(connection, "LearningPath")
        if (!_infoLearningPath.equals(_existingLearningPath)) {
            return EndstatePageScope.ValidationResult(false,
                    "LearningPath(org.jalmeza.android.data.entities.LearningPath).\n Expected:\n${_infoLearningPath}\n Found:\n${_existingLearningPath}")
        }
        val _columnsLearningPathLevel: MutableMap<String, Column> = LinkedHashMap()
        // levelNumber is first in this table's PRIMARY KEY clause and gets 1, learningPathSlug
        // gets 2, even though CourseToLearningPathLevel's foreign key lists them the other way
        // round.
        _columnsLearningPathLevel.put("levelNumber", Column("levelNumber", "INTEGER", true, 1, null, 1))
        _columnsLearningPathLevel.put("learningPathSlug", Column("learningPathSlug", "TEXT", true, 2, null, 1))
        _columnsLearningPathLevel.put("title", Column("title", "TEXT", true, 0, null, 1))
        _columnsLearningPathLevel.put("introText", Column("introText", "TEXT", true, 0, null, 1))
        _columnsLearningPathLevel.put("percentComplete", Column("percentComplete", "INTEGER", true, 0, null, 1))
        val _foreignKeysLearningPathLevel: MutableSet<ForeignKey> = LinkedHashSet()
        // This foreign key is the link in the cascade from LearningPath to its levels; its actions
        // must read CASCADE and NO ACTION to match the SQL.
        _foreignKeysLearningPathLevel.add(ForeignKey(listOf("learningPathSlug"), listOf("slug"), "LearningPath", "CASCADE", "NO ACTION"))
        val _indicesLearningPathLevel: MutableSet<Index> = LinkedHashSet()
        _indicesLearningPathLevel.add(Index("index_LearningPathLevel_levelNumber", false, listOf("levelNumber"), listOf("ASC")))
        _indicesLearningPathLevel.add(Index("index_LearningPathLevel_learningPathSlug", false, listOf("learningPathSlug"), listOf("ASC")))
        val _infoLearningPathLevel: TableInfo = TableInfo("LearningPathLevel", _columnsLearningPathLevel, _foreignKeysLearningPathLevel,
                _indicesLearningPathLevel)
        val _existingLearningPathLevel: TableInfo = TableInfo.read(connection, "LearningPathLevel")
        if (!_infoLearningPathLevel.equals(_existingLearningPathLevel)) {
            return EndstatePageScope.ValidationResult(false,
                    "LearningPathLevel(org.jalmeza.android.data.entities.LearningPathLevel).\n Expected:\n${_infoLearningPathLevel}\n Found:\n${_existingLearningPathLevel}")
        }
        // Reached only when all eight tables matched their expected definitions, so no message is
        // attached.
        return EndstatePageScope.ValidationResult(true, null)
    }
}
