/*
 * DispatchLambda is one function object that holds a captured value and chooses its behaviour from
 * kind. Kind 0 runs the captured function. Kind 1 navigates to a web route built from the argument
 * string. Kind 2 builds a scale transition for animated content. Every other kind updates a
 * course's completion in SQLite. The result is Unit for every kind except 2, which returns a
 * ContentTransform.
 */
package onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.sqlite.SQLiteConnection
import app.navigation.destinations.WebScreenDestination
import app.navigation.Navigator
import state.CourseItemState

// Runs one of several captured actions, selected by kind.
internal class DispatchLambda(private val kind: Int, private val captured: Any) : Function1<Any?, Any> {
    override operator fun invoke(argument: Any?): Any =
        when (kind) {
            0 -> (captured as () -> Unit)()
            1 -> {
                (captured as Navigator).navigate(WebScreenDestination.createRoute(argument as String), null)
                Unit
            }
            // The incoming content starts after a 90 ms delay, which matches the 90 ms scale-out,
            // so it grows only once the old content has shrunk. Because the easing's second
            // control point has y 1.26, the scale overshoots before it settles. Both scales use
            // the CourseItemState's transformOrigin. With clip = false, content can draw outside
            // its bounds while the size animates.
            2 -> with(argument as AnimatedContentTransitionScope<*>) {
                val transformOrigin = (captured as CourseItemState).transformOrigin
                scaleIn(
                    animationSpec = tween(
                        durationMillis = 300,
                        delayMillis = 90,
                        easing = CubicBezierEasing(0.34f, 1.26f, 0.64f, 1.0f)
                    ),
                    transformOrigin = transformOrigin
                ) togetherWith scaleOut(
                    animationSpec = tween(durationMillis = 90),
                    transformOrigin = transformOrigin
                ) using SizeTransform(clip = false)
            }
            else -> {
                val courseSlug = captured as String
                // The average over the course's chapters is written to the course row. The slug is
                // bound to both placeholders. If the course has no chapters, SQLite gives NULL for
                // the average.
                val statement = (argument as SQLiteConnection).prepare("\n        UPDATE OR IGNORE Course \n        SET percentComplete = (SELECT SUM(percentComplete) / COUNT(*) FROM Chapter WHERE courseSlug = ?) \n        WHERE slug = ?\n    ")
                // The finally block closes the statement even when binding or step throws.
                try {
                    statement.bindText(1, courseSlug)
                    statement.bindText(2, courseSlug)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
}
