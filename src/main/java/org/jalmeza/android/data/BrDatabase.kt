package org.jalmeza.android.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.content.AnalyticsEvent
import app.content.Chapter
import app.content.ContentPacket
import app.content.Course
import app.content.CourseRecommendation
import app.content.CourseToLearningPathLevel
import app.content.LearningPath
import app.content.LearningPathLevel
import app.course.AnalyticsEventStore
import app.course.ChapterDao
import app.course.ContentPacketDao
import app.course.CourseDao
import app.course.LearningPathDao
import app.course.RecommendationDao
import app.util.GsonProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The app's Room database ("brilliant.db", schema version 61 as in BrDatabaseOpenDelegate). */
@Database(
    entities = [
        AnalyticsEvent::class, Chapter::class, ContentPacket::class, Course::class, CourseRecommendation::class, CourseToLearningPathLevel::class,
        LearningPath::class, LearningPathLevel::class,
    ],
    version = 61,
    exportSchema = false,
)
@TypeConverters(BrDatabase.Converters::class)
abstract class BrDatabase : RoomDatabase() {
    abstract fun courseDao(): CourseDao

    abstract fun chapterDao(): ChapterDao

    abstract fun recommendationDao(): RecommendationDao

    abstract fun learningPathDao(): LearningPathDao

    abstract fun contentPacketDao(): ContentPacketDao

    abstract fun analyticsEventDao(): AnalyticsEventStore

    /** Dates are stored as ISO_LOCAL_DATE text, as RecommendationDaoImpl writes them; null stays SQL NULL. */
    class Converters {
        @TypeConverter
        fun fromDate(date: LocalDate?): String? = date?.format(DateTimeFormatter.ISO_LOCAL_DATE)

        @TypeConverter
        fun toDate(text: String?): LocalDate? = text?.let(LocalDate::parse)

        /** Collaborators are stored as Gson JSON text, as CourseDaoImpl writes them. */
        @TypeConverter
        fun fromCollaborators(collaborators: List<Course.Collaborator>?): String? =
            collaborators?.let { GsonProvider.gson.toJson(it) }

        @TypeConverter
        fun toCollaborators(json: String?): List<Course.Collaborator>? =
            json?.let { GsonProvider.gson.fromJson(it, Course.COLLABORATOR_TYPE) }

        /** An analytics event's properties are stored as Gson JSON text (the AnalyticsEvent table's properties column). */
        @TypeConverter
        fun fromProperties(properties: Map<*, *>?): String? = properties?.let { GsonProvider.gson.toJson(it) }

        @TypeConverter
        fun toProperties(json: String?): Map<*, *>? = json?.let { GsonProvider.gson.fromJson(it, Map::class.java) }
    }
}
