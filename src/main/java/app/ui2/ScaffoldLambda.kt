/*
 * Builds either the slide transition for ephemeral items or a list of CourseToLearningPathLevel
 * rows read over a SQLite connection, chosen by the kind given at construction.
 */
package app.ui2

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.sqlite.SQLiteConnection
import app.content.CourseToLearningPathLevel
import app.theme.TransitionEasings.EnterEasing
import app.theme.TransitionEasings.ExitEasing

// Kind 0 builds the ephemeral item transition; any other kind reads all CourseToLearningPathLevel rows.
internal class ScaffoldLambda(private val kind:Int):(Any) -> Any{
    override fun invoke(p1:Any):Any = when(kind){
        // Ignores its argument; new content slides in from below by its full height while old
        // content slides out downward.
        0->{
            slideInVertically(tween(easing = EnterEasing)) { it } togetherWith
                slideOutVertically(tween(easing = ExitEasing)) { it }
        }
        else -> {
            val _connection = p1 as SQLiteConnection
            val statement = _connection.prepare("SELECT `CourseToLearningPathLevel`.`learningPathSlug` AS `learningPathSlug`, `CourseToLearningPathLevel`.`levelNumber` AS `levelNumber`, `CourseToLearningPathLevel`.`courseSlug` AS `courseSlug`, `CourseToLearningPathLevel`.`courseIndex` AS `courseIndex` FROM CourseToLearningPathLevel")
            try {
                val list = ArrayList<CourseToLearningPathLevel>()
                // Column indices follow the SELECT order: learning path slug, level number, course
                // slug, course index.
                while (statement.step()) {
                    val learningPathSlug = statement.getText(0)
                    val levelNumber = statement.getLong(1).toInt()
                    val courseSlug = statement.getText(2)
                    val courseIndex = statement.getLong(3).toInt()
                    // The constructor takes courseIndex before courseSlug, unlike the column
                    // order.
                    list.add(CourseToLearningPathLevel(learningPathSlug, levelNumber, courseIndex, courseSlug))
                }
                list
            } finally {
                statement.close()
            }
        }
    }
}
