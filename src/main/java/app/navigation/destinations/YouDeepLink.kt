/*
 * Configures a deep-link builder with a fixed URI pattern for the you path, which takes no
 * parameters.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class YouDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = URI_PATTERN
    }

    companion object {
        private const val URI_PATTERN: String = "https://app.example/you"
    }
}
