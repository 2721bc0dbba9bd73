package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.components.PremiumDeepLinkLambda

/**
 * Deep link for the premium path (DeepLinks.premiumPaths' "^/premium/?"), which opens the paywall:
 * the first commit's premium link form, PremiumDeepLinkLambda's (https://app.example/premium).
 */
internal object PaywallDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    PremiumDeepLinkLambda(1)(builder)
  }
}
