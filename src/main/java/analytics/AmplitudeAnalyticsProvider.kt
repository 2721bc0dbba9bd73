/*
 * Sends analytics to Amplitude through one client built lazily, with its server URL set to a
 * custom endpoint. Construction starts a coroutine in the application scope that watches the
 * analytics store for device ids. Null and repeated ids are skipped, and each new id goes both to
 * the client and into a web cookie for the current server's base URL. User identity and SDK events
 * are passed straight to the same client.
 */
package analytics

import androidx.datastore.core.DataStore
import android.app.Application
import app.ui.extensions.applicationScope
import app.startup.User
import org.jalmeza.android.data.stores.AnalyticsStore
import app.store.UserStore
import app.net.cookieManager
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.jalmeza.android.network.ServerEnvironment

class AmplitudeAnalyticsProvider(
    appContext: Application,
    analyticsStore: DataStore<AnalyticsStore>,
    userStore: DataStore<UserStore>)
    : BaseAnalyticsProvider(appContext, analyticsStore, userStore) {

    companion object {
        private val apiKey = "AMPLITUDE_API_KEY"
    }

    /**
     * The client is created on first use, whether by the device-id collector or by identify or
     * trackSdkEvent.
     */
    private val client by lazy {
        Amplitude(Configuration(apiKey, appContext).apply {
            serverUrl = "https://analytics.example/process/v2/httpapi"
        })
    }

    init {
        appContext.applicationScope.launch {
            analyticsStore.data
                .mapNotNull { store -> store.deviceId }
                .distinctUntilChanged()
                .collectLatest {
                    client.setDeviceId(it)
                    // When no cookie manager is returned, the cookie step is skipped and only the
                    // client gets the id.
                    cookieManager()?.apply {
                        setCookie(ServerEnvironment.current.baseUrl(), "brilliant_device_id=$it")
                        flush()
                    }
                }
        }
    }

    override suspend fun identify(user: User) {
        client.setUserId(user.identity)
    }

    override suspend fun trackSdkEvent(name: String, params: Map<String, Any?>) {
        client.track(name, params)
    }

}
