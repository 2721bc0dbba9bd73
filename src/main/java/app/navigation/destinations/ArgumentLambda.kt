package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

// Kind 0 configures a nullable string argument; any other kind passes a string through unchanged.
class ArgumentLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws if any other kind of object is passed with kind 0.
                val builder = p1 as NavArgumentBuilder
                builder.type = DestinationsStringNavType
                builder.nullable = true
                builder.defaultValue = null
                return Unit
            }
            else -> {
                // Any non-string input fails the cast with ClassCastException.
                return p1 as String
            }
        }
    }
}
