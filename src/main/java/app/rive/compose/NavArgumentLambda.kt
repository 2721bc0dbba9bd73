/*
 * Serves two callbacks picked by kind: kind 0 only casts its argument to String and returns Unit,
 * and any other kind sets the string type on a NavArgumentBuilder.
 */
package app.rive.compose

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

// kind selects which of the combined callbacks runs
class NavArgumentLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for a non-String argument, and the value
                // itself is not used.
                o as String
                return Unit
            }
            else -> {
                val builder = o as NavArgumentBuilder
                builder.type = DestinationsStringNavType
                return Unit
            }
        }
    }
}
