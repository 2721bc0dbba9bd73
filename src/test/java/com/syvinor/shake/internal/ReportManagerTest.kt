/*
 * Tests sending reports with ShakeReportUploadUseCase and ReportManager against a local
 * ShakeServer that can be made to fail with a chosen HTTP status. The send helper runs the upload
 * in a coroutine and polls it to completion while idling the main looper. Each test then reads the
 * result, or the error, from the Deferred it returns. The counter incremented by ReportSyncState
 * shows how many sends have ended, and getPendingReportCount shows how many reports stay on disk.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ShakeFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.shake.ShakeServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ShakeServer
    /**
     * Incremented by the sync state's callback each time a send ends; it starts again at 0 for
     * each test because JUnit makes a new instance per test.
     */
    private var ended = 0

    @Before
    fun setUp() {
        // The library reads its URL once a JVM: the first test takes a free port, the later ones reuse it.
        server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        // Written back so the next test's setUp reuses the same port.
        System.setProperty("shake.baseUrl", server.url())
        // What Shake.start sets before anything is sent.
        SettingsStore.application = app
        SettingsStore.shakeInfo = ShakeInfo().apply { platform = "Android" }
        SettingsStore.apiKey = "test-key"
        // Each test installs a new sync state, so ended counts only this test's sends.
        ReportManager.reportManager = ReportSyncState { ended++ }
    }

    @After
    fun tearDown() {
        // Stopping the server frees its port, which the next setUp binds again.
        server.stop()
    }

    /**
     * Waits up to 15 seconds, idling the main looper between checks. It returns the Deferred
     * whether or not it finished; getCompleted then throws if it did not.
     */
    private fun <T> await(work: Deferred<T>): Deferred<T> {
        val end = System.currentTimeMillis() + 15_000
        while (!work.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return work
    }

    private fun send(report: ShakeReport): Deferred<String> = await(
        CoroutineScope(Dispatchers.Unconfined).async {
            ShakeReportUploadUseCase(ReportManager(app)).execute(ShakeReportUploadUseCase.Params(report))
        }
    )

    /**
     * Writes a file into the cache folder and returns it, so the uploads have real contents to
     * read.
     */
    private fun file(name: String, text: String) = File(app.cacheDir, name).apply { writeText(text) }

    @Test
    fun writtenReportIsSentAndAnsweredWithItsTicketId() {
        val report = ShakeReport().apply {
            reportType = "manual"
            customFields = listOf(CustomField("title", "Title", "The lesson froze"))
        }

        // "ticket-1" is the ID the server gives its first report.
        assertEquals("ticket-1", send(report).getCompleted())

        val sent = server.reports().single()
        assertEquals("The lesson froze", sent.getAsJsonArray("custom_fields")[0].asJsonObject["value"].asString)
        // The API key from SettingsStore goes with the request as the x-api-key header.
        assertEquals("test-key", server.headers().last()["x-api-key"])
        // The end callback ran exactly once for one send.
        assertEquals(1, ended)
        // A report that was sent is not kept on disk.
        assertEquals(0, ReportManager.getPendingReportCount(app))
    }

    @Test
    fun screenshotLogsAndDeviceDataGoWithTheReport() {
        val report = ShakeReport().apply {
            reportType = "manual"
            device = "Pixel 8"
            osVersion = "15"
            // The screenshot is given as a local path, which the upload turns into a remote URL.
            localScreenshot = file("screenshot.png", "png-bytes").path
            localFiles = mutableListOf(ShakeFile("logs.txt", file("logs.txt", "E/App: crash")))
        }

        send(report).getCompleted()

        // The screenshot is uploaded first and the attached files after it, so the server numbers
        // them f1 and f2 in that order.
        assertEquals(listOf("screenshot.png", "logs.txt"), server.files().map { it.name })
        assertEquals("E/App: crash", String(server.files()[1].bytes))
        val sent = server.reports().single()
        assertEquals(server.url() + "files/f1", sent["remote_screenshot"].asString)
        assertEquals(server.url() + "files/f2", sent.getAsJsonArray("remote_files")[0].asJsonObject["url"].asString)
        assertEquals("Pixel 8", sent["device"].asString)
        assertEquals("15", sent["os_version"].asString)
        // The report refers to the screenshot only by its remote URL; the local path is not sent.
        assertFalse(sent.has("local_screenshot"))
    }

    @Test
    fun failedReportStaysOnDiskAndGoesOutAtTheNextSync() {
        // With every request answered with 500, the send fails and the report is kept.
        server.failWith(500)
        val report = ShakeReport().apply {
            reportType = "manual"
            localScreenshot = file("screenshot.png", "png-bytes").path
        }

        val failed = send(report)
        // The failure reaches the caller as an exception on the Deferred, not as an empty result.
        assertTrue(failed.getCompletionExceptionOrNull()!!.message!!.contains("Failed to send shake report"))
        assertEquals(1, ReportManager.getPendingReportCount(app))
        // The stored report still points at the local screenshot, so a later sync can upload it.
        assertEquals(report.localScreenshot, ReportManager(app).pendingReports.single().localScreenshot)

        // From here on the server is expected to accept requests again.
        server.failWith(0)
        // The sync runs off the main thread, so the loop below only sleeps and never idles the
        // looper.
        ReportManager(app).syncReports()
        val end = System.currentTimeMillis() + 15_000
        while (server.reports().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)

        assertEquals(1, server.reports().size)
        // The pending report's screenshot is uploaded along with it.
        assertEquals(1, server.files().size)
    }

    @Test
    fun forbiddenAnswerArchivesTheAppAndDropsTheReport() {
        // A 403 answer marks the app as archived.
        server.failWith(403)

        // An empty result, not an exception, is what a forbidden send returns.
        assertEquals("", send(ShakeReport().apply { reportType = "manual" }).getCompleted())

        assertTrue(SettingsStore.isArchived)
        // The report is dropped, not kept for a later sync.
        assertEquals(0, ReportManager.getPendingReportCount(app))
    }

    @Test
    fun tooLargeAnswerDropsTheReportInsteadOfKeepingIt() {
        // isArchived lives in a static store and the 403 test sets it, so it is reset here first.
        SettingsStore.isArchived = false
        server.failWith(413)
        val report = ShakeReport().apply {
            reportType = "manual"
            localScreenshot = file("screenshot.png", "png-bytes").path
        }

        // A 413 also returns an empty result instead of an exception.
        assertEquals("", send(report).getCompleted())

        assertEquals(0, ReportManager.getPendingReportCount(app))
        // Unlike 403, a 413 drops the report without archiving the app.
        assertFalse(SettingsStore.isArchived)
    }
}
