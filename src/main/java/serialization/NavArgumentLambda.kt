package serialization

import androidx.navigation.NavArgumentBuilder
import app.serialization2.Adapters

/**
 * Kind 0 maps any argument list to null; other kinds configure a nullable nav argument without a default value.
 */
class NavArgumentLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for non-list input even though the result is
                // discarded.
                input as List<*>
                return null
            }
            else -> {
                (input as NavArgumentBuilder).run {
                    type = Adapters.colorPaletteNavType
                    nullable = true
                    // The argument may be absent: it is nullable, defaults to null, and is typed
                    // by the shared model adapter.
                    defaultValue = null
                }
                // Returns Unit, matching a builder lambda's result.
                return Unit
            }
        }
    }
}
