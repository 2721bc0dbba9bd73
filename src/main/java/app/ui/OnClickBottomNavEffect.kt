/*
 * Handles a bottom navigation tap: run reports a clicked_nav_item analytics action, then sets the
 * view model's tab state to the tapped tab.
 */
package app.ui

import app.deeplink.Tab
import onboarding.LoginActionHandler
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class OnClickBottomNavEffect(
    val origin: Tab,
    val viewModel: MainViewModel,
) {
    fun run() {
        AnalyticsProviderHub.trackAction("clicked_nav_item", LoginActionHandler(1, origin, origin))

        viewModel.screenManager.tabState.value = origin
    }
}
