package analytics

import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallType
import androidx.lifecycle.Lifecycle
import app.startup.User
import subscription.Product

/**
 * Every method has an empty default, so a provider overrides only the calls it reports and ignores
 * the rest.
 */
interface AnalyticsProvider {
    suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {}
    suspend fun trackEventAsync(eventName: String, eventType: String, data: MutableMap<String, Any?>.() -> Unit) {}
    suspend fun onUserProperty(event: String) {}
    suspend fun trackScreenView(screen: String, className: String?) {}
    suspend fun onAppEvent(startType: Product) {}
    suspend fun onPurchaseEvent(eventName: String, innerCurrency: PaywallType) {}

    suspend fun onSession() {}
    suspend fun onDelete(deleteCrossStorage: String, eventConfiguration: DeepLinkTrackingAction) {}
    suspend fun onRefresh() {}

    suspend fun onFragmentState(screenName: String, event: Lifecycle.Event, value: Boolean) {}
    suspend fun updateUser(user: User) {}
    suspend fun onConsent(value: SignUpEvent) {}
}
