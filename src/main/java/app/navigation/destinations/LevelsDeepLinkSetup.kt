/*
 * Sets a deep-link pattern for the levels page, which has no placeholders and carries no
 * arguments.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

internal object LevelsDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    builder.uriPattern = "https://learnapp.example/levels"
  }
}
