/*
 * Sets the deep-link URI pattern for the login destination when passed as a nav deep-link builder
 * block.
 */
package app.telemetry

import androidx.navigation.NavDeepLinkDslBuilder

internal object LoginDeepLinkAction : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/login"
    }
}
