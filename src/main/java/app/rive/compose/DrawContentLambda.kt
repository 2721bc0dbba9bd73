/*
 * Serves two callbacks picked by kind: kind 0 passes a String to the function held in state, and
 * any other kind may draw the scope's content.
 */
package app.rive.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// kind selects which of the combined callbacks runs
class DrawContentLambda(val kind: Int, val state: MutableState<*>) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val value = o as String
                (state.value as (String) -> Any?).invoke(value)
                return Unit
            }
            else -> {
                val scope = o as ContentDrawScope
                // For this kind, state must hold a Boolean, and while it is false drawContent is
                // skipped, so nothing is drawn.
                if (state.value as Boolean) {
                    scope.drawContent()
                }
                return Unit
            }
        }
    }
}
