/*
 * Registers the paywall as a destination with no arguments, in the default style. Three deep links
 * lead to it: two site-root patterns written inline and one built by PaywallDeepLinkSetup. Its
 * content passes the destination's navigator to the paywall screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import ui.paywall.PaywallScreen
import app.navigation.navigator

internal object PaywallScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "paywall_screen"

  override val route: String = "paywall_screen"

  override val style: DestinationStyle = DestinationStyle.Default

  /**
   * The root address of either host opens the paywall. Because this is a getter, the list is
   * rebuilt on every read.
   */
  override val deepLinks: List<NavDeepLink>
    get() = listOf(
      navDeepLink { uriPattern = "https://app.learnapp.example/" },
      navDeepLink { uriPattern = "https://learnapp.example/" },
      navDeepLink(PaywallDeepLinkSetup),
    )

  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    PaywallScreen(navigator)
  }

  override fun toString(): String = "PaywallScreenDestination"
}
