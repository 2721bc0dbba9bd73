package analytics

import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.buildAnalyticsParams
import android.app.Application
import androidx.datastore.core.DataStore
import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.first
import org.jalmeza.android.data.stores.AnalyticsStore

/**
 * Base of the SDK providers (Amplitude, Shake): a subclass supplies trackSdkEvent and, where its
 * SDK has them, identify and openScreen. Every tracked action and event reaches trackSdkEvent with
 * the stored analytics params, the screen it came from and the caller's own attributes.
 */
abstract class BaseAnalyticsProvider(
    private val appContext: Application,
    private val analyticsStore: DataStore<AnalyticsStore>,
    private val userStore: DataStore<UserStore>,
) : AnalyticsProvider {

    abstract suspend fun trackSdkEvent(name: String, params: Map<String, Any?>)

    open suspend fun identify(user: User) {}

    open suspend fun openScreen(screen: String, uri: String?) {}

    override suspend fun updateUser(user: User) = identify(user)

    override suspend fun trackScreenView(screen: String, className: String?) = openScreen(screen, className)

    override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) =
        trackEventAsync(screenName, screenClass, trackScreenView)

    /**
     * The caller's attributes are added last, so they win over a stored param of the same name.
     */
    override suspend fun trackEventAsync(screenName: String, eventName: String, data: MutableMap<String, Any?>.() -> Unit) {
        val params = mutableMapOf<String, Any?>()
        params.putAll(analyticsStore.data.first().buildAnalyticsParams())
        params["on_screen_view_controller"] = screenName
        params.data()
        trackSdkEvent(eventName, params)
    }

    /**
     * Deep-link attribution goes out as "app_became_active" with the link's own attributes.
     */
    override suspend fun trackDeepLinkAttribution(screenName: String, attribution: DeepLinkTrackingAction) =
        trackEventAsync(screenName, "app_became_active") { attribution(this) }
}
