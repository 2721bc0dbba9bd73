/*
 * Forwards a subset of analytics events to a Facebook client, with the analytics store's shared
 * parameters and the fbclid and gclid values added to each event. Each track method maps to a
 * fixed event name and passes through trackEvent, which checks the enabled flag set by updateUser,
 * reads the store, merges parameters and logs. Several interface methods have empty bodies, so
 * those calls send nothing. Until updateUser runs, enabled stays true and events are sent.
 */
package analytics

import android.os.Bundle
import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallType
import analytics.extensions.buildAnalyticsParams
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import android.app.Application
import androidx.datastore.core.DataStore
import app.startup.User
import org.jalmeza.android.data.stores.AnalyticsStore
import facebook.FacebookClient
import flows.collectValue
import subscription.Product

/**
 * Analytics provider that submits events to Facebook Analytics.
 */
class FacebookAnalyticsProvider(appContext: Application, private val analyticsStore: DataStore<AnalyticsStore>) :
    AnalyticsProvider {

    /**
     * The client is built on the first event that passes the enabled check, not when the provider
     * is constructed.
     */
    private val lazyClient = lazy { FacebookClient(appContext) }

    // Whether events are sent; updated from the user in updateUser.
    private var enabled = true

    private suspend fun trackEvent(
        eventName: String,
        parameters: Bundle
    ) {
        // This check comes before the client is read, so while tracking is off no client is ever
        // created.
        if (!enabled) return
        val client = lazyClient.value

        // Initialize parameters with default user properties.
        val storeData = analyticsStore.collectValue()

        val defaultParams = storeData.buildAnalyticsParams()
        // Defaults are written into the caller's bundle after its own entries, so a default key
        // replaces any caller value with the same key.
        for ((key, value) in defaultParams) {
            parameters.putString(key, value)
        }

        // Store the Facebook and Google click ids
        parameters.putString("fbclid", storeData.fbclid)
        // Both click ids are written on every event, after the defaults, so they win over any
        // default that uses the same key.
        parameters.putString("gclid", storeData.gclid)

        client.logger.logEvent(eventName, parameters)
    }

    private suspend fun logEvent(eventName: String) = trackEvent(eventName, bundleOf())

    override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
    }

    override suspend fun trackEventAsync(screenName: String, eventName: String, data: MutableMap<String, Any?>.() -> Unit) {
    }

    override suspend fun trackFreeTrialPaywall(event: String) {
    }

    override suspend fun trackScreenView(screen: String, className: String?) {
    }

    override suspend fun trackPurchase(product: Product) {
        // A FreeTrial product logs the trial event name, and every other product type logs the
        // non-trial name.
        val event =if (product is Product.FreeTrial) {
            "Trial purchases (app)"
        } else {
            "Non-trial purchases (app)"
        }
        logEvent(event)
    }

    /**
     * Track an initiated purchase event.
     */
    override suspend fun trackPaywall(
        screenName: String,
        paywall: PaywallType
    ) {
        logEvent("fb_mobile_initiated_checkout")
    }

    /**
     * User has completed the onboarding tutorial.
     */
    override suspend fun trackNuxCompleted() {
        logEvent("fb_mobile_tutorial_completion")
    }

    override suspend fun trackDeepLinkAttribution(screenName: String, attribution: DeepLinkTrackingAction) {
    }

    /**
     * User has started a free trial
     */
    override suspend fun trackStartFreeTrial() {
        logEvent("StartTrial")
    }

    override suspend fun trackAppLifecycleEvent(screenName: String, event: Lifecycle.Event, value: Boolean) {
    }

    /**
     * Updates properties that impact analytic collection.
     */
    override suspend fun updateUser(user: User) {
        enabled = user.shouldTrackStats
    }

    /**
     * User has completed the account creation process.
     */
    override suspend fun trackSignup(value: SignUpEvent) {
        // This is the only event here with its own parameter, so it calls trackEvent directly
        // instead of going through logEvent.
        trackEvent("fb_mobile_complete_registration", bundleOf("fb_registration_method" to value.method()))
    }
}
