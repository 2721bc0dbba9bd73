/*
 * Serves two callbacks picked by kind: kind 0 only casts its argument to String, and any other
 * kind sets the string type on a NavArgumentBuilder.
 */
package app.rive.compose

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

// kind selects which of the combined callbacks runs
class NullableNavArgumentLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as String
                return Unit
            }
            else -> {
                val builder = o as NavArgumentBuilder
                builder.type = DestinationsStringNavType
                // This lets the argument take null as its value.
                builder.nullable = true
                return Unit
            }
        }
    }
}
