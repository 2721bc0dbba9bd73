/*
 * Reports deep link attribution to AnalyticsProviderHub. Query parameters are parsed into string
 * values only when the URI carries a utm_, gclid or fbclid prefixed name; otherwise an empty map
 * is sent. The full URI is added through DeepLinkTrackingAction.
 */
package analytics.extensions

import android.net.Uri
import androidx.datastore.core.DataStore
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal object LinkAnalytics {
    suspend fun DataStore<AnalyticsStore>.trackAttribution(
        uri: Uri?,
        overwrite: Boolean
    ) {
        // A null uri skips attribution entirely.
        if (uri == null) return
        val additionalParams: Map<String, String> =
            if (uri.isHierarchical && uri.queryParameterNames.any {
                    it.startsWith("utm_") || it.startsWith("gclid") || it.startsWith("fbclid")
                }
            ) {
                parseDeepLinkParams(uri, false).mapValues { it.value.toString() }
            } else {
                emptyMap()
            }
        AnalyticsProviderHub.trackAttribution(additionalParams, DeepLinkTrackingAction(uri))
    }
}
