/*
 * Configures a NavDeepLinkDslBuilder with the fixed URI that DataExportScreenDestination registers
 * as its deep link.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class DataExportDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/account/settings/data-portal/personal-data-export"
    }
}
