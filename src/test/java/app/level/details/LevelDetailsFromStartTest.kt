package app.level.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer

/** A level's details from the start: on the course landing, a level's click opens its sheet with the level's number, name and bullets. */
@RunWith(RobolectricTestRunner::class)
class LevelDetailsFromStartTest {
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

    @Test
    fun aLevelsClickOpensItsDetails() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://learnapp.example/courses/logic-deduction").window.decorView
        // The level's row can show before the course's summary, and a click then does nothing: click until the sheet shows.
        val sheet = FromStart.awaitOnMain {
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog == null) FromStart.clickable(root, "Deduction")?.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            dialog?.window?.decorView?.let(FromStart::texts)?.takeIf { it.containsAll(listOf("LEVEL NUMBER: 2", "Deduction", "1 lessons")) }
        } ?: ShadowDialog.getLatestDialog()?.window?.decorView?.let(FromStart::texts)
        assertTrue(sheet.toString(), sheet!!.containsAll(listOf("LEVEL NUMBER: 2", "Deduction", "1 lessons")))
        // The sheet drawn, its load trace ends.
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("level_details_bottom_sheet loaded") })
    }
}
