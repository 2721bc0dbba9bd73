/*
 * Dispatches on the kind fixed at construction, and each branch casts its argument to the type it
 * needs, so an argument of the wrong type throws ClassCastException.
 */
package app.ui.components

import O2.a_2
import app.adapters.CourseMapper2
import app.graphql.queries.HomeQuery
import x0.Z_2

class ScreenActionLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val layer = o as Z_2
                layer.g(0.99f)
                return Unit
            }
            1 -> {
                val connection = o as a_2
                // With no WHERE clause this resets every LearningPath row, and the finally closes
                // the statement even when y1 throws.
                val statement = connection.F1("UPDATE OR IGNORE LearningPath SET currentLevelNumber = 0, wasRecommended = 0, suggestedCourseSlug = null, percentComplete = 0")
                try {
                    statement.y1()
                } finally {
                    statement.close()
                }
                return Unit
            }
            2 -> {
                val courses = o as List<HomeQuery.Course>
                // Keeps the list's order and size, so an empty list maps to an empty list.
                return courses.map { CourseMapper2.map(it) }
            }
            else -> {
                o as x.s_2
                return androidx.compose.animation.b_2.d(x.g0_2.d(null, 3), x.g0_2.e(null, 3))
            }
        }
    }
}
