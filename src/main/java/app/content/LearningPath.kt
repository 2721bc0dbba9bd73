package app.content

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.theme.PaletteColor

/** A learning path, stored in the LearningPath table (columns as in BrDatabaseOpenDelegate). */
@Entity
data class LearningPath(
    @PrimaryKey val slug: String,
    val id: String,
    val title: String,
    val shortTitle: String,
    val description: String,
    val defaultOrder: Int,
    val iconUrl: String,
    val imageUrl: String,
    val colorPalette: PaletteColor?,
    @Embedded val userData: UserData,
) {
    /** The account's progress on the path. */
    data class UserData(
        val currentLevelNumber: Int,
        val percentComplete: Int,
        val suggestedCourseSlug: String?,
        val wasRecommended: Boolean,
    )
}
