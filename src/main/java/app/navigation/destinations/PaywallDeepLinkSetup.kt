package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link for the premium path (DeepLinks.premiumPaths' "^/premium/?"), which opens the paywall.
 */
internal object PaywallDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    builder.uriPattern = "https://learnapp.example/premium"
  }
}
