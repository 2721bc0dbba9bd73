package analytics

import androidx.lifecycle.k_2
import app.events.Event
import app.model.Consent
import app.model.PropertyValue
import app.model.PurchaseEvent
import app.startup.User

/**
 * Every method has an empty default, so a provider overrides only the calls it reports and ignores
 * the rest.
 */
interface AnalyticsProvider {
    suspend fun openScreen(screen: String, uri: String?) {}
    suspend fun identify(user: User) {}
    suspend fun onAppEvent(event: Event) {}
    suspend fun onPurchaseEvent(productId: String, event: PurchaseEvent) {}

    suspend fun onSession() {}
    suspend fun onDelete(id: String) {}
    suspend fun onRefresh() {}

    suspend fun onUserProperty(property: String, value: PropertyValue) {}
    suspend fun onFragmentState(fragment: String, lifecycle: k_2.a_2, isView: Boolean) {}
    suspend fun onConsent(action: Consent.Action) {}
    /**
     * The block fills a mutable map of event properties; in the default nothing is built.
     */
    suspend fun trackEventAsync(category: String, action: String, block: (MutableMap<String, Any?>) -> Unit) {}

    /**
     * The block receives a builder for screen log details; in the default it is never called.
     */
    suspend fun trackScreenWithCallback(category: String, action: String, block: (ScreenLogBuilder) -> Unit) {}
}
