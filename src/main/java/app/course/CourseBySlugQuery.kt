/*
 * Looks up one Course row by slug and maps it into a Course, as a function object run against an
 * open SQLiteConnection. The statement is prepared, the slug is bound, column indexes are resolved
 * by name, and the statement is stepped once. If no row matches, the result stays null. The
 * statement is closed in a finally block, so the caller only supplies the connection.
 */
package app.course

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.content.Course
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.jalmeza.android.data.Converters

// Loads the course with the given slug, or null when there is none.
internal class CourseBySlugQuery(
    val slug: String,
    @Suppress("UNUSED_PARAMETER") dao: CourseDaoImpl,
) : (SQLiteConnection) -> Course? {
    override fun invoke(connection: SQLiteConnection): Course? {
        // LIMIT 1 matches the single step() below, which reads at most one row.
        val statement = connection.prepare("SELECT * FROM Course WHERE slug = ? LIMIT 1")
        try {
            statement.bindText(1, slug)
            // Indexes are looked up by column name, so the table's column order does not matter. A
            // missing column throws before any row is read.
            val slugIndex = getColumnIndexOrThrow(statement, "slug")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val introIndex = getColumnIndexOrThrow(statement, "intro")
            val blurbIndex = getColumnIndexOrThrow(statement, "blurb")
            val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
            val numLessonsIndex = getColumnIndexOrThrow(statement, "numLessons")
            val numExercisesIndex = getColumnIndexOrThrow(statement, "numExercises")
            val recommendedLessonSlugIndex = getColumnIndexOrThrow(statement, "recommendedLessonSlug")
            val collaboratorsIndex = getColumnIndexOrThrow(statement, "collaborators")
            val percentCompleteIndex = getColumnIndexOrThrow(statement, "percentComplete")
            val desktopOnlyIndex = getColumnIndexOrThrow(statement, "desktopOnly")
            val isNewIndex = getColumnIndexOrThrow(statement, "isNew")
            val previouslyEnrolledIndex = getColumnIndexOrThrow(statement, "previouslyEnrolled")
            val retiringOnIndex = getColumnIndexOrThrow(statement, "retiringOn")
            var course: Course? = null
            // step() returns false when no row has this slug, so course stays null.
            if (statement.step()) {
                val courseSlug = statement.getText(slugIndex)
                val name = statement.getText(nameIndex)
                // Each nullable text column is checked with isNull first, so SQL NULL becomes
                // Kotlin null.
                val intro = if (statement.isNull(introIndex)) null else statement.getText(introIndex)
                val blurb = if (statement.isNull(blurbIndex)) null else statement.getText(blurbIndex)
                val imageUrl = if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex)
                // Integer columns are read as 64-bit values and narrowed with toInt, which keeps
                // only the low 32 bits of larger stored values.
                val numLessons = statement.getLong(numLessonsIndex).toInt()
                val numExercises = statement.getLong(numExercisesIndex).toInt()
                val recommendedLessonSlug =
                    if (statement.isNull(recommendedLessonSlugIndex)) null else statement.getText(recommendedLessonSlugIndex)
                val collaborators = Converters.stringToList(
                    if (statement.isNull(collaboratorsIndex)) null else statement.getText(collaboratorsIndex)
                )
                val percentComplete = statement.getLong(percentCompleteIndex).toInt()
                // Flags are stored as integers, and any non-zero value counts as true: 1 gives
                // true and 0 gives false.
                val desktopOnly = statement.getLong(desktopOnlyIndex).toInt() != 0
                val isNew = statement.getLong(isNewIndex).toInt() != 0
                val previouslyEnrolled = statement.getLong(previouslyEnrolledIndex).toInt() != 0
                val retiringOnText = if (statement.isNull(retiringOnIndex)) null else statement.getText(retiringOnIndex)
                // retiringOn must be stored as ISO yyyy-MM-dd text. Any other form makes parse
                // throw DateTimeParseException, and the statement is still closed by the finally
                // block.
                val retiringOn =
                    if (retiringOnText != null) LocalDate.parse(retiringOnText, DateTimeFormatter.ISO_LOCAL_DATE) else null
                course = Course(
                    courseSlug,
                    name,
                    intro,
                    blurb,
                    imageUrl,
                    numLessons,
                    numExercises,
                    recommendedLessonSlug,
                    collaborators,
                    percentComplete,
                    desktopOnly,
                    isNew,
                    previouslyEnrolled,
                    retiringOn,
                )
            }
            return course
        } finally {
            statement.close()
        }
    }
}
