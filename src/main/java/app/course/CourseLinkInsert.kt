/*
 * Runs the course-link insert adapter owned by LearningPathDaoImpl on the given connection,
 * writing every CourseToLearningPathLevel in the list with INSERT OR REPLACE.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import app.content.CourseToLearningPathLevel

class CourseLinkInsert(
    val owner: LearningPathDaoImpl,
    val links: List<CourseToLearningPathLevel>,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        owner.__insertAdapterOfCourseToLearningPathLevel.insert(_connection, links)
    }
}
