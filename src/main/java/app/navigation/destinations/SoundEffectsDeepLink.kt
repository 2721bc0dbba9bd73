/*
 * Sets the sound-effects profile URI on a deep-link builder; SettingsScreenDestination registers
 * it.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class SoundEffectsDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/profile/sound-effects"
    }
}
