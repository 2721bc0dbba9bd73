/*
 * Routes a subscription action either to in-app screens or to external pages. For Managed
 * subscriptions the action is ignored: the current experiment is registered and a click is
 * tracked, then either an in-app management screen or the settings URL opens. For every other
 * subscription the action picks a URL. Links on the site's own web host open in the in-app web
 * screen, and all others open in a browser.
 */
package app.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import app.deeplink.DeepLinks
import app.navigation.Navigator
import app.navigation.destinations.SubscriptionManagementScreenDestination
import app.navigation.destinations.WebScreenDestination
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionInfo
import app.ui.extensions.navigate
import app.ui.extensions.openInBrowser
import app.ui.extensions.openSubscriptionSettings
import experiment.model.Experiment
import experiment.ExperimentStore
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal class SubscriptionActionHandler(
    private val context: Context,
    private val navigator: Navigator,
    private val subscriptionManager: ExperimentStore,
    private val subscriptionState: State<Experiment>
) : (SubscriptionAction, SubscriptionInfo.Base) -> Unit {

    override fun invoke(action: SubscriptionAction, subscriptionInfo: SubscriptionInfo.Base) {
        // The experiment is read once from the state, so both branches see the same value.
        val experiment = subscriptionState.value
        when (subscriptionInfo) {
            is SubscriptionInfo.Managed -> {
                subscriptionManager.registerSource(experiment)
                AnalyticsProviderHub.trackAction("manage_subscription_clicked", null)
                // The in-app screen opens only when the experiment is enabled and the subscription
                // is not app-managed; otherwise the settings URL is opened.
                if (experiment.isEnabled && !subscriptionInfo.isManagedByApp) {
                    navigator.navigate(SubscriptionManagementScreenDestination)
                } else {
                    openSubscriptionSettings(context, subscriptionInfo.settingsUrl)
                }
            }
            else -> {
                when (action) {
                    // Renew yields null for subscriptions that are not Renewable, and a null URL
                    // skips navigation entirely.
                    SubscriptionAction.Renew -> (subscriptionInfo as? SubscriptionInfo.Renewable)?.renewUrl
                    SubscriptionAction.Refund -> subscriptionInfo.refundUrl
                    SubscriptionAction.Cancel -> subscriptionInfo.cancelUrl
                    SubscriptionAction.Manage -> subscriptionInfo.manageUrl
                }?.let { url ->
                    Uri.parse(url)?.let { uri ->
                        if (DeepLinks.isSiteWebHost(uri.scheme, uri.host)) {
                            navigator.navigate(WebScreenDestination(url))
                        } else {
                            openInBrowser(context, uri)
                        }
                    }
                }
            }
        }
    }
}
