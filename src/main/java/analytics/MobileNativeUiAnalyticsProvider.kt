/*
 * Turns app lifecycle and paywall notifications into one "mobile_native_ui" event per screen, and
 * leaves the other tracking calls empty. trackDeepLinkAttribution and trackScreenView stay open so
 * a subclass can override them. Each screen event goes from trackScreenWithCallback to
 * trackEventAsync. trackEventAsync reads the current analytics and user snapshots, adds session,
 * device and attribution attributes, runs the caller's callback on the map and hands the result to
 * sdkTrack. Because the callback runs after every shared attribute is set, it can add keys or
 * overwrite any of them.
 */
package analytics

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import app.callbacks.NativeUiCallback
import app.net.cookieManager
import app.webview.CookieParser
import android.app.Application
import org.jalmeza.android.data.stores.AnalyticsStore
import app.store.UserStore
import analytics.extensions.AuthEvent.SignUpEvent
import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.PaywallCallback
import analytics.extensions.PaywallType
import subscription.Product
import analytics.extensions.buildAnalyticsParams
import kotlinx.coroutines.flow.first
import org.jalmeza.android.network.ServerEnvironment

/**
 * Base for providers that send every tracked screen as one "mobile_native_ui" event. A subclass
 * only supplies sdkTrack; the shared attribute map is built once in trackEventAsync.
 */
abstract class MobileNativeUiAnalyticsProvider(
    val appContext: Application,
    val analyticsStore: DataStore<AnalyticsStore>,
    val userStore: DataStore<UserStore>
) : AnalyticsProvider {

    /**
     * Receives the finished attribute map for one event; called once per trackEventAsync, after the
     * callback has run.
     */
    abstract suspend fun sdkTrack(eventName: String, props: Map<String, Any?>)

    /**
     * Final and empty, so no subclass can report purchases through this method.
     */
    final override suspend fun trackPurchase(
        appEvents: Product
    ) {
        // noOp
    }

    final override suspend fun trackNuxCompleted() {
        //noOp
    }

    /**
     * Left open and empty, so a subclass can override it to send deep-link data.
     */
    override suspend fun trackDeepLinkAttribution(
        onScreenViewController: String,
        trackDeepLinkAction: DeepLinkTrackingAction
    ) {
        // noOp
    }

    /**
     * Passes the screen as screenName and "displayed_free_trial_paywall" as the screen class, with
     * an empty callback, so only the shared attributes are added.
     */
    final override suspend fun trackFreeTrialPaywall(
        onScreenViewController: String
    ) {
        trackScreenWithCallback(
            onScreenViewController,
            "displayed_free_trial_paywall",
            {}
        )
    }

    final override suspend fun trackPaywall(
        onScreenViewController: String,
        analyticsEvent: PaywallType
    ) {
        trackScreenWithCallback(
            onScreenViewController,
            "displayed_b2_paywall",
            PaywallCallback(analyticsEvent)
        )
    }

    final override suspend fun trackStartFreeTrial() {
        // noop
    }

    final override suspend fun trackAppLifecycleEvent(
        viewClassName: String,
        state: Lifecycle.Event,
        isWorksheetOpen: Boolean
    ) {
        // Only resume and pause produce an event; every other lifecycle event is dropped.
        when (state) {
            Lifecycle.Event.ON_RESUME -> {
                // StartTypeTrackAction receives whether a worksheet is open when the app returns
                // to the foreground.
                val callback = StartTypeTrackAction(isWorksheetOpen)
                trackScreenWithCallback(
                    viewClassName, "app_became_active", callback
                )
            }
            Lifecycle.Event.ON_PAUSE -> {
                trackScreenWithCallback(
                    viewClassName,
                    "app_resigned_active",
                    {}
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    final override suspend fun trackSignup(action: SignUpEvent) {
        // noop
    }

    override suspend fun trackScreenView(
        onScreenViewController: String,
        screenName: String?
    ) {
        // noop
    }

    final override suspend fun trackScreenWithCallback(
        screenName: String,
        screenClass: String,
        callback: MutableMap<String, Any?>.() -> Unit
    ) {
        // Every screen event uses the fixed name "mobile_native_ui". The screen class and the
        // caller's callback go to NativeUiCallback, whose result becomes the callback for
        // trackEventAsync.
        trackEventAsync(screenName, "mobile_native_ui", NativeUiCallback(screenClass, callback))
    }

    final override suspend fun trackEventAsync(
        screenName: String,
        eventName: String,
        callback: MutableMap<String, Any?>.() -> Unit
    ) {
        // A fresh map is built on each call and filled in a fixed order, so a later put replaces
        // an earlier key of the same name. If there is no cookie manager, no cookie or no
        // sessionid entry, the sessionid key is simply absent.
        val attributes = mutableMapOf<String, Any?>()
        // only the first characters of the session id are sent
        cookieManager()?.getCookie(ServerEnvironment.current.baseUrl())?.let(::CookieParser)
            ?.get("sessionid")
            ?.take(6)
            ?.let {
                attributes["sessionid"] = it
            }

        // first() takes the current value of each store once, so the event reflects state at the
        // moment of the call. It suspends until each store has emitted.
        val analytics = analyticsStore.data.first()
        val user = userStore.data.first().user
        // A null ISO value leaves its key out of the map rather than storing null.
        analytics.networkIso?.let { attributes["location_analytics_network"] = it }
        analytics.simIso?.let { attributes["location_analytics_sim"] = it }
        analytics.localeIso?.let { attributes["location_analytics_locale"] = it }
        attributes["is_android"] = true
        attributes["client"] = "android-native"
        attributes["is_offline"] = analytics.isOffline
        attributes["rooted"] = analytics.isRooted
        attributes["b-client-install-identity"] = analytics.installId
        attributes["identity"] = user.identity
        // Login is checked first. A logged-out user is "anonymous" whatever shouldTrackStats says;
        // a logged-in user with shouldTrackStats false is "no_track_stats".
        attributes["account_type"] = when {
            !user.isLoggedIn -> "anonymous"
            user.shouldTrackStats -> "student"
            else -> "no_track_stats"
        }
        analytics.referrer?.let { attributes["referrer"] = it }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions notification access is reported as granted.
        val hasPermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            else true
        attributes["has_push_note_access"] = hasPermissions
        // Entries from buildAnalyticsParams are merged after the fixed keys and replace any with
        // the same name. fbclid, gclid and the screen key come after them and win in turn.
        attributes.putAll(analytics.buildAnalyticsParams())
        analytics.fbclid?.let { attributes["fbclid"] = it }
        analytics.gclid?.let { attributes["gclid"] = it }
        attributes["on_screen_view_controller"] = screenName
        // Runs last, so the callback sees every shared attribute and can override any of them
        // before sdkTrack sends the map.
        callback(attributes)
        sdkTrack(eventName, attributes)
    }
}
