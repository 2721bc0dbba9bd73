package app.ui.screen

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal class SubscriptionViewedTracker(private val viewModel: SubscriptionSettingsViewModel) {

    fun track() {
        // Viewing counts as a dismissal before the view event is tracked.
        viewModel.subscriptionManager.dismiss()
        AnalyticsProviderHub.trackAction("subscription_settings_viewed", null)
    }
}
