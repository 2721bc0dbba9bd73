/*
 * Checks that a request through SigningInterceptor carries the install id that MainActivity
 * stored. The test builds the activity and reads the id from the analytics store. It then polls
 * until the interceptor's shared clientInstallIdentity matches. A client sends the call through
 * the interceptor, and a network interceptor captures the request as it leaves.
 */
package app.network

import android.os.Looper
import java.net.InetAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SigningInterceptorTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun signedRequestCarriesTheInstallIdTheActivitySet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val installId = runBlocking { activity.mainViewModel.analyticsStore.data.first().installId }
        // MainActivity copies the stored install id into SigningInterceptor once its collector runs.
        val deadline = System.currentTimeMillis() + 5_000
        // idleFor moves the main looper's clock 50 ms each round; after 5 s the loop gives up and
        // the header check fails.
        while (SigningInterceptor.clientInstallIdentity != installId && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }

        // The site's hosts are signed; this one resolves to the server stand-in.
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .dns(object : Dns {
                // Hosts ending in the site's suffix resolve to loopback, so the call reaches the
                // local server; other hosts use system DNS.
                override fun lookup(hostname: String): List<InetAddress> =
                    if (hostname.endsWith("learnapp.example")) listOf(InetAddress.getLoopbackAddress()) else Dns.SYSTEM.lookup(hostname)
            })
            .addInterceptor(SigningInterceptor)
            .addNetworkInterceptor { chain -> sent = chain.request(); chain.proceed(chain.request()) }
            .build()
        // The URL has no trailing slash, but the sent path is expected to end in one.
        client.newCall(Request.Builder().url("http://api.learnapp.example:${stub.server.port()}/api/v1/users/me").build()).execute().close()

        // sent is null only if no request reached the network stage.
        assertEquals(installId, sent!!.header("X-b-client-install-identity"))
        assertEquals("/api/v1/users/me/", sent!!.url.encodedPath)
    }
}
