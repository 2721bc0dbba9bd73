/*
 * Sets a navigation deep link to match the account logout URL exactly.
 */
package app.branch

import androidx.navigation.NavDeepLinkDslBuilder

class LogoutLinkAction : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "https://sample-app.example/account/logout"
    }
}
