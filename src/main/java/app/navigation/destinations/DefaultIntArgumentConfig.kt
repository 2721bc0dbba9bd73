/*
 * Configures an integer navigation argument that falls back to 1 when the caller leaves it out.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.intNavType

class DefaultIntArgumentConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = intNavType
        builder.defaultValue = 1
    }
}
