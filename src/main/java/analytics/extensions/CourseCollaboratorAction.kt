/*
 * Serves two callbacks chosen by kind. Kind 0 tags an event map with the course slug and a
 * collaborator's name. Any other kind queries the given SQLite connection for the course that
 * comes after slug in the learning path named by value. Both paths cast value and arg to the types
 * their kind expects, so a mismatch throws ClassCastException.
 */
package analytics.extensions

import androidx.sqlite.SQLiteConnection
import app.content.Course
import app.content.CourseToLearningPathLevel

/** Kind 0 records a course collaborator; any other kind finds the course that follows in a learning path. */
@Suppress("UNCHECKED_CAST")
class CourseCollaboratorAction(
    val slug: String,
    val kind: Int,
    val value: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val collaborator = value as Course.Collaborator
                val event = arg as MutableMap<String, Any?>
                event["course_slug"] = slug
                event["collaborator_name"] = collaborator.name
                return Unit
            }
            else -> {
                val currentCourseSlug = slug
                val learningPathSlug = value as String
                val connection = arg as SQLiteConnection
                // Rows are ordered by level and then course index, so the next course is the next
                // index in the same level, or else the lowest index in a higher level. For
                // example, from level 2 index 3, level 2 index 4 beats level 3 index 0. If the
                // current course is not in the path, the self-join matches no row.
                val statement = connection.prepare(
                    """
        SELECT
            next.learningPathSlug,
            next.levelNumber,
            next.courseSlug,
            next.courseIndex
        FROM
            CourseToLearningPathLevel cur
        JOIN
            CourseToLearningPathLevel next
        ON
            cur.learningPathSlug = next.learningPathSlug
            AND cur.courseSlug = ?
        WHERE
            next.learningPathSlug = ?
            AND (
                next.levelNumber > cur.levelNumber
                OR
                (next.levelNumber = cur.levelNumber AND next.courseIndex > cur.courseIndex)
            )
        ORDER BY next.levelNumber, next.courseIndex
        LIMIT 1
    """
                )
                val nextLevel: CourseToLearningPathLevel?
                try {
                    statement.bindText(1, currentCourseSlug)
                    statement.bindText(2, learningPathSlug)
                    // No row means the course is the last one in the path or is not in it, and
                    // null is returned.
                    if (statement.step()) {
                        val nextLearningPathSlug = statement.getText(0)
                        val levelNumber = statement.getLong(1).toInt()
                        val courseSlug = statement.getText(2)
                        val courseIndex = statement.getLong(3).toInt()
                        nextLevel = CourseToLearningPathLevel(
                            learningPathSlug = nextLearningPathSlug,
                            levelNumber = levelNumber,
                            courseIndex = courseIndex,
                            courseSlug = courseSlug,
                        )
                    } else {
                        nextLevel = null
                    }
                } finally {
                    // Closing in finally releases the statement even when binding or reading a
                    // column throws.
                    statement.close()
                }
                return nextLevel
            }
        }
    }
}
