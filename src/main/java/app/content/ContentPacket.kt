package app.content

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.lesson.state.Exercise

/**
 * A lesson of a course's chapter with its practice, stored in the ContentPacket table; deleting
 * the course deletes it (columns as in BrDatabaseOpenDelegate, written as
 * ContentPacketInsertionAdapter binds them).
 */
@Entity(
    primaryKeys = ["lessonSlug", "courseSlug"],
    foreignKeys = [
        ForeignKey(entity = Course::class, parentColumns = ["slug"], childColumns = ["courseSlug"],
            onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("index")],
)
data class ContentPacket(
    val courseSlug: String,
    val chapterSlug: String,
    val lessonSlug: String,
    val practiceSlug: String?,
    val name: String,
    val index: Int,
    val isLockedPremium: Boolean,
    val status: Status,
) {
    /** Stored by name, as ContentPacketDaoImpl.statusToString writes it. */
    enum class Status { NotStarted, InProgress, PracticeNotStarted, Complete }

    /** The lesson this packet holds, as the lesson player and the endstate name it. */
    fun toExercise(): Exercise = Exercise(courseSlug, chapterSlug, lessonSlug, Exercise.ContentType.Lesson)

    /** The lesson as the course landing's row opens it. */
    val exerciseKey: Exercise get() = toExercise()

    /** Where the row resumes: the practice once the lesson is done and its practice isn't, else none. */
    val resumeExerciseKey: Exercise?
        get() = practiceSlug?.takeIf { status == Status.PracticeNotStarted }
            ?.let { Exercise(courseSlug, chapterSlug, it, Exercise.ContentType.Practice) }

    /** The landing query carries no lesson image, so the row has none. */
    val imageUrl: String? get() = null

    val isComplete: Boolean get() = status == Status.Complete
}
