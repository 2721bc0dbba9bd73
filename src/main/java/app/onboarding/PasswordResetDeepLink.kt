package app.onboarding

import androidx.navigation.NavDeepLinkDslBuilder
import onboarding.MultiPurposeLambda

/**
 * Deep link patterns picked by [kind] (written from its caller, PasswordSettingsScreenDestination,
 * which takes kind 2): hands the builder to [MultiPurposeLambda], whose kind 2 sets the
 * change-password link.
 */
class PasswordResetDeepLink(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        MultiPurposeLambda(kind)(builder)
    }
}
