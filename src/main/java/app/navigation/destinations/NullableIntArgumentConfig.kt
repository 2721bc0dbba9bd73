/*
 * Configures an integer navigation argument that may be null, and is null when the caller leaves
 * it out.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.intNavType

class NullableIntArgumentConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = intNavType
        builder.nullable = true
        builder.defaultValue = null
    }
}
