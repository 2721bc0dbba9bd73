package analytics

import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallType
import androidx.lifecycle.Lifecycle
import app.startup.User
import subscription.Product

/**
 * No Operation Analytics Provider to disable analytics if needed.
 */
object NoOpAnalyticsProvider : AnalyticsProvider {
    /**
     * Every call returns at once without touching any store or client.
     */
    override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
    }

    override suspend fun trackEventAsync(screenName: String, eventName: String, data: MutableMap<String, Any?>.() -> Unit) {
    }

    override suspend fun trackFreeTrialPaywall(event: String) {
    }

    override suspend fun trackScreenView(screen: String, className: String?) {
    }

    /**
     * Purchases are dropped here, unlike in the Facebook and Firebase providers.
     */
    override suspend fun trackPurchase(product: Product) {
    }

    /**
     * Track an initiated purchase event.
     */
    override suspend fun trackPaywall(screenName: String, paywall: PaywallType) {
    }

    /**
     * User has completed the onboarding tutorial.
     */
    override suspend fun trackNuxCompleted() {
    }

    /**
     * Empty bodies keep this object usable wherever an AnalyticsProvider is needed.
     */
    override suspend fun trackDeepLinkAttribution(screenName: String, attribution: DeepLinkTrackingAction) {
    }

    /**
     * User has started a free trial
     */
    override suspend fun trackStartFreeTrial() {
    }

    /**
     * Lifecycle changes are ignored.
     */
    override suspend fun trackAppLifecycleEvent(screenName: String, event: Lifecycle.Event, value: Boolean) {
    }

    /**
     * Updates properties that impact analytic collection.
     */
    override suspend fun updateUser(user: User) {
    }
    
    /**
     * User has completed the account creation process.
     */
    override suspend fun trackSignup(value: SignUpEvent) {
    }

}
