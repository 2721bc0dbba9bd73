package analytics.extensions

import app.store.AnalyticsState

/**
 * Returns a state transformer that replaces only the device ID and leaves every other field
 * unchanged.
 */
fun deviceIdUpdate(deviceId: String): suspend (AnalyticsState) -> AnalyticsState = {
    it.copy(
        deviceId = deviceId
    )
}
