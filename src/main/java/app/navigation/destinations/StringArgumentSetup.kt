/*
 * Configures a nav argument as a non-nullable string, using the library's string nav type.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

internal object StringArgumentSetup : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = DestinationsStringNavType
  }
}
