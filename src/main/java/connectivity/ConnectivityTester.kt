package connectivity

import java.net.NetworkInterface

/**
 * Written from its caller, updateDeviceAnalytics, which stores the result as
 * AnalyticsStore.connectivity: the kinds of network the device has up now ("wifi", "cellular",
 * "ethernet", "other", comma-separated), or "none" when only loopback is up. Read from the
 * interfaces themselves, as it has no Context.
 */
object ConnectivityTester {
    operator fun invoke(): String {
        val kinds = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback && it.inetAddresses.hasMoreElements() }
                .map { kindOf(it.name) }
                .toSortedSet()
        } catch (e: Exception) {
            sortedSetOf<String>()
        }
        return if (kinds.isEmpty()) "none" else kinds.joinToString(",")
    }

    private fun kindOf(name: String): String = when {
        name.startsWith("wlan") || name.startsWith("wifi") -> "wifi"
        name.startsWith("rmnet") || name.startsWith("ccmni") || name.startsWith("pdp") -> "cellular"
        name.startsWith("eth") || name.startsWith("en") -> "ethernet"
        else -> "other"
    }
}
