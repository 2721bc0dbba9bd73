/*
 * Deep-link builder lambda that sets one fixed HTTPS URI pattern with no placeholders.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

val subscriptionSettingsDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "https://learning.example/payment/subscription_settings"
}
