package app.content

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.time.LocalDate

/** A course, stored in the Course table (columns as in BrDatabaseOpenDelegate). */
@Entity
data class Course(
    @PrimaryKey val slug: String,
    val name: String,
    val intro: String?,
    val blurb: String?,
    val imageUrl: String?,
    val numLessons: Int,
    val numExercises: Int,
    val recommendedLessonSlug: String?,
    val collaborators: List<Collaborator>?,
    val percentComplete: Int,
    val desktopOnly: Boolean,
    val isNew: Boolean,
    val previouslyEnrolled: Boolean,
    val retiringOn: LocalDate?,
) {
    /** One who made the course with its author; stored in the collaborators column as Gson JSON. */
    data class Collaborator(val name: String, val imageUrl: String, val link: String?)

    companion object {
        /** The Gson type of the collaborators column, as CourseDaoImpl reads it. */
        val COLLABORATOR_TYPE: Type = object : TypeToken<List<Collaborator>>() {}.type
    }
}
