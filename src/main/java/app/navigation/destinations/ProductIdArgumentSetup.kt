/*
 * Configures a nav argument as a plain string type. Nullable is left at false, so the argument
 * must be supplied.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

internal object ProductIdArgumentSetup : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = DestinationsStringNavType
  }
}
