/*
 * Drives NetworkStateMonitor through the ConnectivityManager callback it registers. The test
 * builds a wifi network with internet capability and reports it available, then lost. It checks
 * the published state after each event: wifi only with no cellular, then disconnected.
 */
package app.graphql.queries

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStateMonitorTest {

    @Test
    fun publishesTheTransportOfEachNetworkTheSystemReports() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val monitor = NetworkStateMonitor(app)
        // single() also asserts that constructing the monitor registered exactly one callback. The
        // monitor must therefore be built before this line.
        val callback = shadowOf(cm).networkCallbacks.single()

        val wifi = ShadowNetwork.newInstance(7)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attached to the network on the shadow ConnectivityManager, so anything that looks up
        // this network's capabilities sees wifi with internet.
        shadowOf(cm).setNetworkCapabilities(wifi, caps)

        // Invoked directly on the test thread, so monitor.state is read straight after it without
        // waiting.
        callback.onAvailable(wifi)
        assertEquals(NetworkStateMonitor.NetworkState(hasCellular = false, hasWifi = true), monitor.state.value)

        callback.onLost(wifi)
        assertEquals(true, monitor.state.value.isDisconnected)
    }
}
