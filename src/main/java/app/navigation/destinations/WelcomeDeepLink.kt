/*
 * Sets the URI pattern for the welcome link that NuxScreenDestination registers.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class WelcomeDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://learnsite.example/welcome"
    }
}
