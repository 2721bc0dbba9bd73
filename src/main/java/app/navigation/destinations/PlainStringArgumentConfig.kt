/*
 * Sets only the type, so the argument is a required string that has no default and does not allow
 * null.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

class PlainStringArgumentConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = DestinationsStringNavType
    }
}
