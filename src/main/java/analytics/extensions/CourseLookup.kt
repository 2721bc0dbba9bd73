/*
 * Holds two companion helpers: an extension that copies an exercise URL into an analytics property
 * map, and a lookup that reads at most one Course row by slug through the given connection. The
 * lookup turns each column into a Course constructor argument: nullable text columns are checked
 * for null first, integer columns are read as longs and narrowed, flag columns become booleans,
 * and the retirement date is parsed from text. The statement is closed in a finally block, so it
 * is released whether the lookup returns a course, returns null or throws.
 */
package analytics.extensions

import app.content.Course
import app.lesson.state.Exercise
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.jalmeza.android.data.Converters

class CourseLookup {

    companion object {

        /**
         * Declared inside the companion, so callers need the companion in scope to use it as a
         * receiver extension; it overwrites any existing "url" entry.
         */
        fun (MutableMap<String, Any?>).modifyProperties(exercise: Exercise) {

            this["url"] = exercise.url
        }

        /**
         * Reads the course with the given slug, or returns null when there is none.
         */
        fun getCourse(slug: String, connection: O2.a_2): Course? {

            val statement = connection.F1("SELECT * FROM Course WHERE slug = ? LIMIT 1")
            try {
                statement.p0(1, slug)
                // Every column position is resolved by its name once, before any row is read, and
                // the positions are reused below; changing the SQL's column names means changing
                // these strings too.
                val slugIndex = D7.r1_2.c(statement, "slug")
                val nameIndex = D7.r1_2.c(statement, "name")
                val introIndex = D7.r1_2.c(statement, "intro")
                val blurbIndex = D7.r1_2.c(statement, "blurb")
                val imageUrlIndex = D7.r1_2.c(statement, "imageUrl")
                val numLessonsIndex = D7.r1_2.c(statement, "numLessons")
                val numExercisesIndex = D7.r1_2.c(statement, "numExercises")
                val recommendedLessonSlugIndex = D7.r1_2.c(statement, "recommendedLessonSlug")
                val collaboratorsIndex = D7.r1_2.c(statement, "collaborators")
                val percentCompleteIndex = D7.r1_2.c(statement, "percentComplete")
                val desktopOnlyIndex = D7.r1_2.c(statement, "desktopOnly")
                val isNewIndex = D7.r1_2.c(statement, "isNew")
                val previouslyEnrolledIndex = D7.r1_2.c(statement, "previouslyEnrolled")
                val retiringOnIndex = D7.r1_2.c(statement, "retiringOn")

                // Stays null when the query yields no row, which is how an unknown slug becomes a
                // null return.
                var result: Course? = null
                if (statement.y1()) {
                    val courseSlug = statement.S0(slugIndex)
                    val name = statement.S0(nameIndex)
                    // Only these text columns and retiringOn are nullable; the slug and name
                    // columns are read without an isNull check.
                    val intro = if (statement.isNull(introIndex)) null else statement.S0(introIndex)
                    val blurb = if (statement.isNull(blurbIndex)) null else statement.S0(blurbIndex)
                    val imageUrl = if (statement.isNull(imageUrlIndex)) null else statement.S0(imageUrlIndex)
                    // The Long is narrowed with toInt, which keeps only the low 32 bits of values
                    // outside the Int range.
                    val numLessons = statement.getLong(numLessonsIndex).toInt()
                    val numExercises = statement.getLong(numExercisesIndex).toInt()
                    val recommendedLessonSlug =
                        if (statement.isNull(recommendedLessonSlugIndex)) null
                        else statement.S0(recommendedLessonSlugIndex)
                    val collaborators = Converters.toList(
                        if (statement.isNull(collaboratorsIndex)) null else statement.S0(collaboratorsIndex)
                    )
                    val percentComplete = statement.getLong(percentCompleteIndex).toInt()
                    // Any non-zero stored value counts as true, so 1 and 2 both give true and only
                    // 0 gives false.
                    val desktopOnly = statement.getLong(desktopOnlyIndex).toInt() != 0
                    val isNew = statement.getLong(isNewIndex).toInt() != 0
                    val previouslyEnrolled = statement.getLong(previouslyEnrolledIndex).toInt() != 0
                    val retiringOnText =
                        if (statement.isNull(retiringOnIndex)) null else statement.S0(retiringOnIndex)
                    // LocalDate.parse with ISO_LOCAL_DATE expects year-month-day text and throws
                    // DateTimeParseException otherwise; the finally block still closes the
                    // statement in that case.
                    val retiringOn = retiringOnText?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }

                    // Arguments are passed by position, so their order must match the Course
                    // constructor's parameter order.
                    result = Course(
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
                return result
            } finally {
                statement.close()
            }
        }
    }
}
