package app.data

/**
 * The network's link figures that a learning-content load is reported with (written from its
 * caller, LessonAnalytics.logLearningContentLoaded); a figure that can't be read is null.
 */
object NetworkMonitor {
    data class NetworkConnectionType(
        val cellBandwidth: Int?,
        val cellConnectionQuality: String?,
        val wifiConnectionQuality: String?,
        val wifiLinkSpeed: Int?,
        val wifiSignalLevel: Int?,
    )
}
