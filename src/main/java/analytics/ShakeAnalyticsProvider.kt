package analytics

import androidx.datastore.core.DataStore
import app.store.AnalyticsData
import com.syvinor.shake.Shake
import kotlinx.coroutines.flow.collectLatest

internal class ShakeAnalyticsProvider(
    private val analyticsStore: DataStore<AnalyticsData>
) {

    /**
     * Suspends until the collecting coroutine is cancelled. collectLatest rewrites all metadata on
     * each store change, and a newer value cancels any unfinished update.
     */
    suspend fun subscribe() {
        analyticsStore.data.collectLatest {
            Shake.setMetadata("client", "android-native")
            Shake.setMetadata("network", it.network)
            Shake.setMetadata("network_country", it.networkCountry)
            Shake.setMetadata("currency_code", it.currencyCode)
            Shake.setMetadata("is_rooted", it.rooted.toString())
            Shake.setMetadata("user_agent", it.userAgent)
        }
    }
}
