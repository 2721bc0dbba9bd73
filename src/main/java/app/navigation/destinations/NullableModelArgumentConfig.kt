/*
 * Configures an optional color-palette argument that the shared nav type serializes, with null as
 * the default when it is absent.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import app.serialization2.Adapters

class NullableModelArgumentConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = Adapters.colorPaletteNavType
        builder.nullable = true
        builder.defaultValue = null
    }
}
