package app.ui.account

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AgeSettingsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    /** From the start: settings -> account settings; the age row (the seed user's 36) opens the age settings; the age typed and saved is the server's. */
    @Test
    fun ageChangedIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        // online, as the system reports wifi
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(wifi) }
        FromStart.awaitOnMain { FromStart.clickable(root, "Custom alerts") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val age = FromStart.awaitOnMain { FromStart.clickable(root, "36") }
        assertTrue(FromStart.texts(root).toString(), age != null)
        age!!.config[SemanticsActions.OnClick].action!!.invoke()

        val field = FromStart.awaitOnMain { FromStart.nodes(root, merged = true).firstOrNull { it.config.contains(SemanticsActions.SetText) } }
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("41"))
        FromStart.awaitOnMain { FromStart.clickable(root, "Save") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(FromStart.awaitOnMain { server.state().currentUser().age().takeIf { it == 41 } } == 41)
    }
}
