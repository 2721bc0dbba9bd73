package com.syvinor.shake

import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.ui.ShakeActivity
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.shake.ShakeServer

/**
 * A bug report from the program's start: App starts the bug-report library with its configuration;
 * the settings (by their link) -> the feedback row -> "Report a problem" opens the report screen,
 * and what the user writes reaches the library's server with the metadata the app gives the library.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSentFromStartTest {
    companion object {
        lateinit var shakeServer: ShakeServer

        /** The library's server address is a setting, read when it first builds its client (as App starts). */
        @JvmStatic
        @BeforeClass
        fun addresses() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
            shakeServer = ShakeServer.start(0)
            System.setProperty("shake.baseUrl", shakeServer.url())
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() = shakeServer.stop()

    @Test
    fun aReportWrittenFromTheSettingsReachesTheServerWithTheAppsMetadata() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        for (row in listOf("Clear button", "Report a problem")) {
            val node = FromStart.awaitOnMain { FromStart.clickable(root, row) }
            assertNotNull(FromStart.texts(root).toString(), node)
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        val intent = FromStart.awaitOnMain { shadowOf(app).nextStartedActivity }!!
        val screen = Robolectric.buildActivity(ShakeActivity::class.java, intent).setup().get()
        val form = FromStart.awaitOnMain { screen.supportFragmentManager.findFragmentByTag("b5") as? NewTicketFragment }!!.requireView()
        form.requireViewById<EditText>(R.id.shake_sdk_description).setText("The lesson froze")
        form.requireViewById<Button>(R.id.shake_sdk_submit_button).performClick()

        val report = FromStart.awaitOnMain { shakeServer.reports().firstOrNull() }!!
        assertEquals("The lesson froze", report.getAsJsonArray("custom_fields").single().asJsonObject["value"].asString)
        assertEquals("android-native", report.getAsJsonObject("metadata")["client"].asString)
    }
}
