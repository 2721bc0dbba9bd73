/*
 * Describes a public destination whose one required argument, a RuxPrompt, travels serialized
 * inside the route path. createRoute encodes the prompt with the shared parcelable serializer, and
 * argsFrom decodes it from the bundle with that same serializer. The screen receives the nav
 * controller and the back stack entry.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.serialization2.SerializerHolder
import app.prompt.RuxPrompt
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import ui.rux.RuxNavArgs
import ui.rux.RuxScreen

public object RuxScreenDestination : BaseRoute(), TypedDestinationSpec<RuxNavArgs> {
  override val baseRoute: String = "rux_screen"

  /**
   * This is a required path argument. RuxArgumentSetup gives it the same serializer that
   * createRoute and argsFrom use.
   */
  override val route: String =
      "$baseRoute/{rux}"

  override val style: DestinationStyle = DestinationStyle.Default

  override val deepLinks: List<NavDeepLink> = emptyList()

  override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("rux", RuxArgumentSetup))

  /**
   * Throws a RuntimeException when the bundle yields no prompt.
   */
  override fun argsFrom(bundle: Bundle?): RuxNavArgs = RuxNavArgs(rux = SerializerHolder.parcelableSerializer.safeGet(bundle,
      "rux") ?:
      throw RuntimeException("'rux' argument is mandatory, but was not present!"))

  /**
   * Wraps createRoute so that a RuxNavArgs value can be navigated to directly.
   */
  override fun invoke(navArgs: RuxNavArgs): Direction = RuxScreenDestination.createRoute(rux = navArgs.rux)

  @Composable
  override fun DestinationScope<RuxNavArgs>.Content() {
    RuxScreen(navController, navBackStackEntry)
  }

  public fun createRoute(rux: RuxPrompt): Direction {
    // The prompt is serialized into the route path segment
    val routeWithIdArgument = baseRoute +
        "/${SerializerHolder.parcelableSerializer.serializeValue(rux)}"
    return Direction(routeWithIdArgument)
  }

  override fun toString(): String = "RuxScreenDestination"
}
