package app.ui.screen

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal class SubscriptionViewedTracker(private val viewModel: SubscriptionSettingsViewModel) {

    fun track() {
        // Viewing refreshes the subscription before the view event is tracked.
        viewModel.subscriptionManager.refresh()
        viewModel.refreshUserSubscription()
        AnalyticsProviderHub.trackAction("subscription_settings_viewed", null)
    }
}
