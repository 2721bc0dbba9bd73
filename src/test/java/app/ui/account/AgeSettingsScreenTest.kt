package app.ui.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Changing the age from the start: the settings (by their link) -> the account row -> the age row (the seed user's 36) -> 41 saved is the server's. */
@RunWith(RobolectricTestRunner::class)
class AgeSettingsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun ageChangedIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        FromStart.reportWifi(app)

        for (row in listOf("Custom alerts", "36")) {
            val node = FromStart.awaitOnMain { FromStart.clickable(root, row) }
            assertNotNull(FromStart.texts(root).toString(), node)
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        val field = FromStart.awaitOnMain { FromStart.editable(root, "36") }
        assertNotNull(FromStart.texts(root).toString(), field)
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("41"))
        FromStart.awaitOnMain { FromStart.clickable(root, "Save") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(FromStart.awaitOnMain { stub.server.state().currentUser().age().takeIf { it == 41 } } != null)
        // the age screen's load trace ended as loaded
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("age_settings loaded") })
    }
}
