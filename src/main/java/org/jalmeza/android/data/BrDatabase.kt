package org.jalmeza.android.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.content.CourseRecommendation
import app.course.RecommendationDao
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The app's Room database ("brilliant.db", schema version 61 as in BrDatabaseOpenDelegate). */
@Database(entities = [CourseRecommendation::class], version = 61, exportSchema = false)
@TypeConverters(BrDatabase.Converters::class)
abstract class BrDatabase : RoomDatabase() {
    abstract fun recommendationDao(): RecommendationDao

    /** Dates are stored as ISO_LOCAL_DATE text, as RecommendationDaoImpl writes them. */
    class Converters {
        @TypeConverter
        fun fromDate(date: LocalDate): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

        @TypeConverter
        fun toDate(text: String): LocalDate = LocalDate.parse(text)
    }
}
