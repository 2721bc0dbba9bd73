package app.export

import android.content.Intent
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.home2.HomeModule
import app.learn.model.PersonalDataExportState
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.TimeZone

/** The data export link from the start: MainActivity opens the export screen, which asks the server for an export, shows it received and opens its download. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class DataExportScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    private val savedZone: TimeZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    @Test
    fun askingForAnExportStartsItOnTheServer() {
        // a phone in New York, the server answering in UTC
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.reportWifi(app)

        val activity = FromStart.open("https://app.example/account/settings/data-portal/personal-data-export")
        val root = activity.window.decorView
        // no export yet: the status line and the button asking for one
        val ask = FromStart.awaitOnMain {
            FromStart.clickable(root, "Exporting data").takeIf { "Retrieving export status" in FromStart.texts(root) }
        }
        assertNotNull(FromStart.texts(root).toString(), ask)
        ask!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()

        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Data export received" in it } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), "Data export received" in shown)
        // the tracked screen reported itself loaded (its load trace ended as loaded)
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("data_export loaded") })
        val userApi = HomeModule().userApi(NetworkClient(app, OkHttpClient()), app.userStore)
        val export = runBlocking { userApi.fetchPersonalDataExport().getOrNull()?.personalDataExport }
        assertTrue(export?.state == PersonalDataExportState.READY)
        // the card under it tells the time the export was received, at the phone's zone
        val received = export!!.finishDate!!.atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
        val card = FromStart.awaitOnMain { FromStart.texts(root).takeIf { t -> t.any { received in it } } } ?: FromStart.texts(root)
        assertTrue("$received: $card", card.any { received in it })
        // the ready export's button opens its download in a browser (the first commit's UriOpenAction: openInBrowser, a browsable VIEW)
        FromStart.awaitOnMain { FromStart.clickable(root, "Retry export") }!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        val sent = FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }
        assertTrue(sent.toString(), sent!!.dataString!!.endsWith("/account/export.zip") && sent.hasCategory(Intent.CATEGORY_BROWSABLE))
        // the network lost, the page says it is offline (the first commit's ExportInfoContinuation: isConnected)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(7)) }
        val offline = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Offline unable to connect" in it } } ?: FromStart.texts(root)
        assertTrue(offline.toString(), "Offline unable to connect" in offline)
    }
}
