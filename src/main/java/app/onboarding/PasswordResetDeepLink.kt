package app.onboarding

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link patterns picked by [kind] (written from its caller, PasswordSettingsScreenDestination,
 * which takes kind 2): the site's password reset link, whose path DeepLinks and UriRouter know.
 */
class PasswordResetDeepLink(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        when (kind) {
            2 -> builder.uriPattern = "https://learnsite.example/account/password/reset/"
        }
    }
}
