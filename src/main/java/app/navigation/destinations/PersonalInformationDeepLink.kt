/*
 * Sets the URI pattern of the personal-information link that AccountSettingsScreenDestination
 * registers.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class PersonalInformationDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://learnsite.example/profile/personal-information"
    }
}
