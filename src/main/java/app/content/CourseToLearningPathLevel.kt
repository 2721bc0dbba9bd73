package app.content

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Places a course at a position of a learning path's level; deleting the level or the course
 * deletes the link (columns as in BrDatabaseOpenDelegate).
 */
@Entity(
    primaryKeys = ["learningPathSlug", "levelNumber", "courseSlug"],
    foreignKeys = [
        ForeignKey(entity = LearningPathLevel::class, parentColumns = ["levelNumber", "learningPathSlug"],
            childColumns = ["levelNumber", "learningPathSlug"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Course::class, parentColumns = ["slug"], childColumns = ["courseSlug"],
            onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("learningPathSlug"), Index("levelNumber"), Index("courseSlug"), Index("courseIndex")],
)
data class CourseToLearningPathLevel(
    val learningPathSlug: String,
    val levelNumber: Int,
    val courseIndex: Int,
    val courseSlug: String,
)
