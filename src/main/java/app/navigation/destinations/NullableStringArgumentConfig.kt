/*
 * Configures a string navigation argument that accepts null and becomes null when left out, the
 * same setup as ArgumentLambda kind 0.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

class NullableStringArgumentConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = DestinationsStringNavType
        builder.nullable = true
        builder.defaultValue = null
    }
}
