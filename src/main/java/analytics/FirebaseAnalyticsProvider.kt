package analytics

import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallType
import analytics.extensions.buildAnalyticsParams
import androidx.lifecycle.Lifecycle
import android.app.Application
import androidx.datastore.core.DataStore
import app.startup.User
import org.jalmeza.android.data.stores.AnalyticsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import flows.collectValue
import subscription.Product

/**
 * Analytics provider that submits events to Firebase Analytics.
 */
class FirebaseAnalyticsProvider(appContext: Application, private val analyticsStore: DataStore<AnalyticsStore>) :
    AnalyticsProvider {

    /**
     * Fetched on first use, so no Firebase instance is requested until needed.
     */
    private val lazyFirebase = lazy { FirebaseAnalytics.getInstance(appContext) }

    // Whether events are sent; updated from the user in updateUser.
    private var enabled = true

    private suspend fun sendEvent(
        eventName: String,
        block: ParametersBuilder.() -> Unit
    ) {
        // Screen views are sent even when analytics is disabled.
        if (!enabled && eventName != "screen_view") return
        // Reached for disabled users only by screen views, which still create the instance.
        val firebase = lazyFirebase.value
        val bundle = ParametersBuilder().apply {
            // Set default parameters for each event.
            val storeData = analyticsStore.collectValue()

            // Defaults go in first so later puts can replace them.
            val defaultParams = storeData.buildAnalyticsParams()
            for ((key, value) in defaultParams) {
                param(key, value)
            }
            
            // Store the Facebook and Google click ids when present
            storeData.fbclid?.let { param("fbclid", it) }
            // Unlike the Facebook provider, a null id leaves the key out.
            storeData.gclid?.let { param("gclid", it) }

            // Consumer defined parameters will override any defaults to allow callers
            // to finely customize values sent to Firebase Analytics.
            apply { block() }
        }.bundle

        // The event name is passed as is, so it must meet Firebase's naming rules.
        firebase.logEvent(eventName, bundle)
    }

    override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
    }

    override suspend fun trackEventAsync(screenName: String, eventName: String, data: MutableMap<String, Any?>.() -> Unit) {
    }

    override suspend fun trackFreeTrialPaywall(event: String) {
    }

    /**
     * Sent even when tracking is disabled.
     */
    override suspend fun trackScreenView(screen: String, className: String?) {
        sendEvent("screen_view") {
            param("screen_name", screen)
            // The screen name fills both fields; className goes under "uri" only when not null.
            param("screen_class", screen)
            if(className != null) {
                param("uri", className)
            }
        }
    }

    override suspend fun trackPurchase(product: Product) {
        sendEvent("ecommerce_purchase") {
            param("currency", product.currency)
            // Written straight into the bundle because the value is a Double, not a string.
            bundle.putDouble("value", product.price.toDouble())
        }
    }

    /**
     * Track an initiated purchase event.
     */
    override suspend fun trackPaywall(
        screenName: String,
        paywall: PaywallType
    ) {
        // The offer details are not forwarded.
        sendEvent("present_offer") {
            // No event specific parameters
        }
    }

    /**
     * User has completed the onboarding tutorial.
     */
    override suspend fun trackNuxCompleted() {
    }

    override suspend fun trackDeepLinkAttribution(screenName: String, attribution: DeepLinkTrackingAction) {
    }

    /**
     * User has started a free trial
     */
    override suspend fun trackStartFreeTrial() {
        sendEvent("start_trial") {
            // No event specific parameters
        }
    }

    override suspend fun trackAppLifecycleEvent(screenName: String, event: Lifecycle.Event, value: Boolean) {
    }

    /**
     * Updates properties that impact analytic collection.
     */
    override suspend fun updateUser(user: User) {
        // Identity and properties below are set even when tracking is turned off.
        enabled = user.shouldTrackStats

        // Set the user's identity
        lazyFirebase.value.setUserId(user.identity)

        // Set user specific properties
        lazyFirebase.value.setUserProperty("isLoggedIn", user.isLoggedIn.toString())
        // Booleans are stored as "true" or "false" strings.
        lazyFirebase.value.setUserProperty("isPremium", user.isPremiumMember.toString())
        lazyFirebase.value.setUserProperty("isStaff", user.isStaff.toString())
    }

    /**
     * User has completed the account creation process.
     */
    override suspend fun trackSignup(value: SignUpEvent) {
        // Runs after the defaults, so "method" wins over any default of that name.
        sendEvent("sign_up") {
            param("method", value.method())
        }
    }
}
