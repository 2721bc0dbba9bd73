/*
 * Returns an update that copies the analytics state with the given device id.
 */
package analytics.extensions

import org.jalmeza.android.data.stores.AnalyticsStore

fun deviceIdUpdate(deviceId: String): suspend (AnalyticsStore) -> AnalyticsStore = {
    it.copy(
        deviceId = deviceId
    )
}
