/*
 * Configures a nullable integer nav argument, so routes may leave its value out and the args then
 * receive null.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import com.ramcosta.composedestinations.navargs.primitives.intNavType

internal object TrialLengthArgumentSetup : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = intNavType
    builder.nullable = true
  }
}
