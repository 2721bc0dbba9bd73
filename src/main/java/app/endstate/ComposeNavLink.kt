package app.endstate

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link builder chosen by kind (written from its caller, NotificationSettingsScreenDestination,
 * which takes kind 2): the notification preferences link, the pattern ComposeNavLambda's deep-link
 * kinds set and DeepLinks knows.
 */
class ComposeNavLink(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        when (kind) {
            2 -> builder.uriPattern = "https://app.example/profile/all-notification-preferences"
        }
    }
}
