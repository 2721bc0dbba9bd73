package analytics

import androidx.lifecycle.Lifecycle
import app.startup.User as User2
import analytics.extensions.Action
import analytics.extensions.DeepLinkTrackingAction
import analytics.TrackPaywall
import io.sentry.Sentry
import io.sentry.protocol.User

/**
 * Drops every analytics call. The only exception is identify, which tags Sentry with the user.
 */
class NoOpAnalyticsProvider2 : AnalyticsProvider {
    override suspend fun onAppEvent(
        appEvents: AppEvent.AppItemSelected
    ) {
        // noop
    }

    override suspend fun onNuxAnalytics() {
        // noop
    }

    override suspend fun onDeepLinkAttributionAnalytics(
        onScreenViewController: String,
        trackDeepLinkAction: DeepLinkTrackingAction
    ) {
        // noop
    }

    override suspend fun onFreeTrialPaywallAnalytics(
        onScreenViewController: String
    ) {
        // noop
    }

    override suspend fun onPaywallAnalytics(
        onScreenViewController: String,
        analyticsEvent: TrackPaywall
    ) {
        // noop
    }

    override suspend fun onStartedTrial() {
        // noop
    }

    override suspend fun onLifecycleAnalytics(
        viewClassName: String,
        state: Lifecycle.Event,
        isWorksheetOpen: Boolean
    ) {
        // noop
    }

    override suspend fun onConsent(action: Action) {
        // noop
    }

    override suspend fun onCurrentScreen(
        onScreenViewController: String,
        screenName: String
    ) {
        // noop
    }

    override suspend fun trackScreenWithCallback(
        screenName: String,
        screenClass: String,
        callback: ((MutableMap<String, Any>) -> Unit)?
    ) {
        // noop
    }

    override suspend fun trackRawEvent(
        screenName: String,
        eventName: String,
        callback: (MutableMap<String, Any>) -> Unit
    ) {
        // noop
    }

    /**
     * Sets the id and email on the current Sentry hub so later error reports carry this user.
     */
    override suspend fun identify(user: User2) {
        val sentryUser = User().apply {
            id = user.identity
            email = user.email
        }
        Sentry.getCurrentHub().setUser(sentryUser)
    }
}
