/*
 * Declares the analytics hooks that providers implement. Every method has an empty default body,
 * so a provider overrides only the events it reports, and any other call is silently ignored.
 */
package analytics

import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallType
import androidx.lifecycle.Lifecycle
import app.startup.User
import subscription.Product

interface AnalyticsProvider {
    /**
     * The builder lambdas are given a mutable map, which the implementation fills with event or
     * screen parameters before sending.
     */
    suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {}
    suspend fun trackEventAsync(screenName: String, eventName: String, data: MutableMap<String, Any?>.() -> Unit) {}
    suspend fun trackFreeTrialPaywall(screenName: String) {}
    suspend fun trackScreenView(screen: String, className: String?) {}
    suspend fun trackPurchase(product: Product) {}
    suspend fun trackPaywall(screenName: String, paywall: PaywallType) {}

    suspend fun trackNuxCompleted() {}
    suspend fun trackDeepLinkAttribution(screenName: String, attribution: DeepLinkTrackingAction) {}
    suspend fun trackStartFreeTrial() {}

    suspend fun trackAppLifecycleEvent(screenName: String, event: Lifecycle.Event, isEnabled: Boolean) {}
    suspend fun updateUser(user: User) {}
    suspend fun trackSignup(signup: SignUpEvent) {}
}
