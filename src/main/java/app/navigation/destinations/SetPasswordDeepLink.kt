/*
 * Sets the fixed set-password URI pattern that PasswordSettingsScreenDestination registers.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class SetPasswordDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://learnsite.example/account/password/set"
    }
}
