/*
 * Describes the post-checkout screen, which takes a required product id in the path and an
 * optional trial length in the query. Callers turn typed args into a route through invoke and
 * createRoute. The host rebuilds the args from a bundle or from saved state, and it throws when
 * the product id is missing. The deep-link list is empty.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.lesson.PostCheckoutNavArgs
import app.lesson.PostCheckoutRoute
import androidx.lifecycle.SavedStateHandle
import app.navigation.navigator
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

internal object PostCheckoutScreenDestination : BaseRoute(), TypedDestinationSpec<PostCheckoutNavArgs>
    {
  override val baseRoute: String = "post_checkout_screen"

  /**
   * The path placeholder makes productId required, while the query placeholder lets trialLength be
   * left out.
   */
  override val route: String =
      "$baseRoute/{productId}?trialLength={trialLength}"

  override val style: DestinationStyle = DestinationStyle.Default

  /**
   * These argument names must match the placeholders in route, or the host cannot fill them from
   * the route.
   */
  override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("productId", ProductIdArgumentSetup),
      navArgument("trialLength", TrialLengthArgumentSetup),
    )

  override val deepLinks: List<NavDeepLink> = emptyList()

  /**
   * A missing productId throws a RuntimeException at once instead of building the args. An absent
   * trialLength stays null.
   */
  override fun argsFrom(bundle: Bundle?): PostCheckoutNavArgs = PostCheckoutNavArgs(productId =
      DestinationsStringNavType.safeGet(bundle, "productId")
      ?:
  throw RuntimeException("'productId' argument is mandatory, but was not present!"),
      trialLength = intNavType.safeGet(bundle, "trialLength"))

  /** The same arguments from a view model's saved state. */
  override fun argsFrom(savedStateHandle: SavedStateHandle): PostCheckoutNavArgs = PostCheckoutNavArgs(productId =
      DestinationsStringNavType.get(savedStateHandle, "productId")
      ?: throw RuntimeException("'productId' argument is mandatory, but was not present!"),
      trialLength = intNavType.get(savedStateHandle, "trialLength"))

  override fun invoke(navArgs: PostCheckoutNavArgs): Direction = with(navArgs) {
    PostCheckoutScreenDestination.createRoute(productId = productId, trialLength = trialLength)
  }

  @Composable
  override fun DestinationScope<PostCheckoutNavArgs>.Content() {
    PostCheckoutRoute(navigator)
  }

  /**
   * For example, productId p1 with trialLength 7 gives post_checkout_screen/p1?trialLength=7. A
   * null trial length is encoded by intNavType's serializer.
   */
  fun createRoute(productId: String, trialLength: Int?): Direction {
    val routeWithIdArgument = baseRoute + "/${DestinationsStringNavType.serializeValue("productId", productId)}"
    return Direction("$routeWithIdArgument?trialLength=${intNavType.serializeValue(trialLength)}")
  }

  override fun toString(): String = "PostCheckoutScreenDestination"
}
