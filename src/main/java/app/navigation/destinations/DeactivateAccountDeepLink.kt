/*
 * Sets the deactivate-account URI as the pattern on a NavDeepLinkDslBuilder when invoked, for use
 * with navDeepLink.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class DeactivateAccountDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/account/settings/deactivate"
    }
}
