/*
 * Hands the received connection and the stored Course to the insertion adapter of the
 * CourseDaoImpl held in database.
 */
package app.course

import O2.a_2
import app.content.Course

class CourseInsertTransaction(
    val database: CourseDaoImpl,
    val coursePlaylistEntryInfoRealQuery: Course,
) : Function1<a_2, Unit> {
    override fun invoke(db: a_2) {
        database.insertionAdapter.M0(db, coursePlaylistEntryInfoRealQuery)
    }
}
