/*
 * Every tracking method is empty. Only updateUser does work: it attaches the app user's identity
 * and email to the current Sentry hub, so later Sentry reports carry that user.
 */
package analytics

import androidx.lifecycle.Lifecycle
import app.startup.User as AppUser
import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallType
import subscription.Product
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryAnalyticsProvider : AnalyticsProvider {
    override suspend fun trackPurchase(
        appEvents: Product
    ) {
        // noop
    }

    override suspend fun trackNuxCompleted() {
        // noop
    }

    override suspend fun trackDeepLinkAttribution(
        onScreenViewController: String,
        trackDeepLinkAction: DeepLinkTrackingAction
    ) {
        // noop
    }

    override suspend fun trackFreeTrialPaywall(
        onScreenViewController: String
    ) {
        // noop
    }

    override suspend fun trackPaywall(
        onScreenViewController: String,
        analyticsEvent: PaywallType
    ) {
        // noop
    }

    override suspend fun trackStartFreeTrial() {
        // noop
    }

    override suspend fun trackAppLifecycleEvent(
        viewClassName: String,
        state: Lifecycle.Event,
        isWorksheetOpen: Boolean
    ) {
        // noop
    }

    override suspend fun trackSignup(action: SignUpEvent) {
        // noop
    }

    override suspend fun trackScreenView(
        onScreenViewController: String,
        screenName: String?
    ) {
        // noop
    }

    override suspend fun trackScreenWithCallback(
        screenName: String,
        screenClass: String,
        callback: (MutableMap<String, Any?>) -> Unit
    ) {
        // noop
    }

    override suspend fun trackEventAsync(
        screenName: String,
        eventName: String,
        callback: (MutableMap<String, Any?>) -> Unit
    ) {
        // noop
    }

    override suspend fun updateUser(user: AppUser) {
        // The app user type is aliased to AppUser because User here means the Sentry protocol
        // class.
        val sentryUser = User().apply {
            id = user.identity
            email = user.email
        }
        // setUser replaces any user already set on the hub, so each call overwrites the previous
        // identity.
        Sentry.getCurrentHub().setUser(sentryUser)
    }
}
