/*
 * Configures a deep-link builder with a fixed URI pattern for the leagues path, which takes no
 * parameters.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class LeaguesDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = URI_PATTERN
    }

    companion object {
        private const val URI_PATTERN: String = "https://app.example/leagues"
    }
}
