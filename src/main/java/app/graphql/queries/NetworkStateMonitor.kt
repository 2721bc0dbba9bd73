/*
 * Tracks whether the device has an internet-capable cellular or Wi-Fi network and exposes that as
 * a StateFlow. As a callback for networks with internet capability, it keeps their handles in a
 * set that is shared across threads. Each callback changes that set under its lock and then calls
 * publishState, which rebuilds the whole state from the set. Callers can read state directly or
 * suspend in awaitConnected until a connected state appears.
 */
package app.graphql.queries

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkStateMonitor @Inject constructor(
    appContext: Application,
) : NetworkCallback() {

    /**
     * State can be changed from different thread
     */
    val state: MutableStateFlow<NetworkState>

    /**
     * State can be changed from different thread, so we must be safe to save and validate
     * only one callback at the same time
     */
    internal val networks = mutableSetOf<Network>()

    internal val connectivityManager: ConnectivityManager

    init {
        connectivityManager = ContextCompat.getSystemService(appContext, ConnectivityManager::class.java)!!
        // The networks set is still empty at this point, so both flags come out false and the
        // initial state is NetworkState(false, false).
        state = synchronized(networks) {
            MutableStateFlow(
                NetworkState(
                    hasCellular = hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
                    hasWifi = hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                )
            )
        }
        // Registration happens only after state is assigned, because a callback on another thread
        // may call publishState and write state.value.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            this,
        )

        // Recomputes the state from whatever networks the callbacks have added since registration.
        publishState()
    }

    private fun hasTransport(transport: Int): Boolean {
        // The networks set is read without its own lock, so callers must already hold the networks
        // lock, as init does.
        return networks.any { network ->
            connectivityManager.getNetworkCapabilities(network).let {
                it?.hasTransport(transport) == true &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
    }

    /**
     * Suspends until a connected state is published and returns it.
     */
    suspend fun awaitConnected(): NetworkState {
        return state.first { it.isConnected }
    }

    private fun publishState() {
        var hasCellular = false
        var hasWifi = false
        // The state is written inside the lock, so each published value matches one consistent
        // snapshot of the set.
        synchronized(networks) {
            for (network in networks) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // A network whose capabilities are missing or lack internet is skipped; for
                // example, a Wi-Fi network without internet leaves hasWifi false.
                if (capabilities == null ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ) {
                    continue
                }
                // A network with both transports counts as cellular only
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    hasCellular = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    hasWifi = true
                }
            }
            state.value = NetworkState(hasCellular, hasWifi)
        }
    }

    override fun onAvailable(network: Network) {
        // Callback must be thread-safe
        synchronized(networks) {
            networks.add(network)
        }
        publishState()
    }

    /**
     * The set itself does not change here; only the capabilities of its members are read again.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        publishState()
    }

    override fun onLost(network: Network) {
        synchronized(networks) {
            networks.remove(network)
        }
        publishState()
    }

    /**
     * Clears every tracked network, so the next published state is disconnected.
     */
    override fun onUnavailable() {
        synchronized(networks) {
            networks.clear()
        }
        publishState()
    }

    /**
     * @see NetworkCapabilities for source of truth
     */
    data class NetworkState(
        val hasCellular: Boolean,
        val hasWifi: Boolean,
        val isConnected: Boolean = hasCellular || hasWifi,
    ) {
        /**
         * For example, NetworkState(hasCellular = false, hasWifi = true) gives isConnected true
         * and isDisconnected false, unless isConnected is passed explicitly.
         */
        val isDisconnected = !isConnected
    }
}
