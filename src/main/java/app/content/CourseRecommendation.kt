package app.content

import androidx.room.Entity
import app.lesson.state.Exercise
import app.theme.PaletteColor
import java.time.LocalDate

/** A recommended lesson or practice, stored in the CourseRecommendation table (columns as in BrDatabaseOpenDelegate). */
@Entity(primaryKeys = ["contentSlug", "contentType"])
data class CourseRecommendation(
    val contentType: Exercise.ContentType,
    val contentSlug: String,
    val courseSlug: String,
    val courseName: String,
    val chapterNumber: Int,
    val chapterSlug: String,
    val contentName: String?,
    val colorPalette: PaletteColor?,
    val imageUrl: String?,
    val isContentComplete: Boolean,
    val isInProgress: Boolean,
    val premiumOnly: Boolean,
    val duration: String,
    val recommendationReason: String,
    val lastRecommended: LocalDate,
)
