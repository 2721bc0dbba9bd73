/*
 * Builds reports with the same set of components that Shake.start wires together, then checks what
 * they produce. The first test sends the report through ShakeReportUploadUseCase to a local
 * ShakeServer and checks the JSON and files that arrive there. The second test checks only the
 * built report's local files. The LogEventSender returned by wiring is also one of
 * ActivityHistoryBuilder's sources, so lines logged through it come back in the report's activity
 * history.
 */
package com.syvinor.shake.internal

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.LogLevel
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeFile
import com.syvinor.shake.report.ShakeReportData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.shake.ShakeServer
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A report as the SDK builds it from what it recorded (the wiring Shake.start makes): the lines
 * logged through the log sender, the app's metadata, the device data and the attached files reach
 * the bug-report server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportContentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ShakeServer

    @Before
    fun setUp() {
        // The library reads its URL once a JVM: the first test takes a free port, the later ones reuse it.
        server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        // The port is written back so the next test's setUp can reuse it.
        System.setProperty("shake.baseUrl", server.url())
        SettingsStore.application = app
        SettingsStore.shakeInfo = ShakeInfo().apply { platform = "Android"; versionName = "17.1.2" }
        SettingsStore.apiKey = "test-key"
        SettingsStore.isStarted = true
        SettingsStore.isArchived = false
        // A sync state whose end callback does nothing, so sends in these tests trigger nothing
        // else.
        ReportManager.reportManager = ReportSyncState { }
    }

    @After
    fun tearDown() {
        server.stop()
        SettingsStore.isStarted = false
        // Metadata lives in a static store, so it is cleared here to keep the "screen" key out of
        // later tests.
        MetadataStore.clearMetadata()
    }

    /** The report builder as Shake.start wires it, and the log sender it reads. */
    private fun wiring(executor: ExecutorService): Pair<ShakeReportBuilder, LogEventSender> {
        // One flag provider and one database are shared by every recorder, the same way
        // Shake.start shares them.
        val flags = FeatureFlagProvider()
        val db = ShakeDatabase(app, DbObservables())
        val clock = TimestampClock()
        val filter = NotificationFilter()
        val redactor = SensitiveDataRedactor()
        // The log sender writes through the given executor, so a test must drain that executor
        // before building a report.
        val logs = LogEventSender(db, clock, flags, executor)
        val history = ActivityHistoryBuilder(
            SystemEventDispatcher(flags, db, executor),
            TouchTracker(db, flags, filter),
            NetworkRequestRecorder(db, flags, filter, NetworkBodyProcessor(), redactor),
            ActivityEventsManager(db, flags),
            logs,
            ConsoleLogsManager(db),
            NotificationSender(db, clock, flags, filter, executor, redactor, NotificationEventMapper(clock)),
            flags,
        )
        // The builder's history comes from the recorders above, so what they stored is what the
        // report carries.
        val builder = ShakeReportBuilder(
            flags, SettingsStore.shakeInfo, DeviceInfo(app), BlackBoxRecorder(app, flags), history,
            ScreenProvider(), ShakeFileFilter(),
            UserRepositoryImpl(db, ShakeApiProvider.api, UserMapper(), ServiceContainer(app)),
        )
        return builder to logs
    }

    @Test
    fun loggedLinesMetadataDeviceDataAndFilesGoWithTheReport() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 3 GiB total and 1 GiB free: 3L shl 30 bytes is 3072 MB, and used memory is 3072 − 1024 =
        // 2048 MB.
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 3L shl 30; availMem = 1L shl 30 })
        // Registers fixed disk statistics for the files directory, so the disk figure in the
        // report comes from these block counts.
        org.robolectric.shadows.ShadowStatFs.registerStats(app.filesDir, 262144, 65536, 65536)
        val executor = Executors.newSingleThreadExecutor()
        val (builder, logs) = wiring(executor)

        logs.log(LogLevel.INFO, "Opening LessonScreen")
        // Shutting down and awaiting termination makes sure the queued log write has reached the
        // database before the report is built.
        executor.shutdown()
        executor.awaitTermination(20, TimeUnit.SECONDS)
        MetadataStore.putMetadata("screen", "LessonScreen")
        val logFile = File(app.cacheDir, "app.log").apply { writeText("E/App: crash") }

        val report = builder
            .withType(ReportType.MANUAL)
            .withReportData(ShakeReportData { listOf(ShakeFile(logFile)) })
            .build()
        // With Unconfined, the coroutine starts at once on this thread, and the polling loop below
        // keeps the main looper running for any work it posts there.
        val sent = CoroutineScope(Dispatchers.Unconfined).async {
            ShakeReportUploadUseCase(ReportManager(app)).execute(ShakeReportUploadUseCase.Params(report))
        }
        val end = System.currentTimeMillis() + 15_000
        while (!sent.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // getCompleted throws if the loop timed out, so the test also fails when the send never
        // finished.
        assertEquals("ticket-1", sent.getCompleted())
        val json = server.reports().single()
        // single() checks that exactly the one logged line was recorded.
        val logEvent = json.getAsJsonObject("activity_history").getAsJsonArray("log_events").single().asJsonObject
        assertEquals("Opening LessonScreen", logEvent["message"].asString)
        assertEquals("INFO", logEvent["level"].asString)
        assertEquals("LessonScreen", json.getAsJsonObject("metadata")["screen"].asString)
        assertEquals("manual", json["report_type"].asString)
        assertEquals("17.1.2", json["shake_app_version"].asString)
        // Only required to be present and not blank, since the value depends on the device data
        // the runtime reports.
        assertTrue(json["device"].asString.isNotBlank())
        // The app's version name and code, and memory and disk in megabytes, the available figure the whole of which the used is a share, as the first commit's readers show them.
        assertEquals("9.6.0", json["app_version"].asString)
        assertEquals("511", json["build_version"].asString)
        assertEquals("3072", json["available_memory"].asString)
        assertEquals("2048", json["used_memory"].asString)
        assertEquals("1024", json["available_disk_space"].asString)
        // The attached log file is the only file uploaded.
        assertEquals("app.log", server.files().single().name)
    }

    /** A report takes at most ten of the app's files, and none that is missing or over 10 MB. */
    @Test
    fun onlyTenPresentFilesOfAtMost10MbGoWithTheReport() {
        // The returned log sender is not needed here, because nothing is logged.
        val (builder, _) = wiring(Executors.newSingleThreadExecutor())
        // setLength makes the file exactly one byte over 10 MiB without writing its contents.
        val big = File(app.cacheDir, "big.bin").apply { RandomAccessFile(this, "rw").use { it.setLength(10L * 1024 * 1024 + 1) } }
        val logs = (1..11).map { n -> File(app.cacheDir, "log$n.txt").apply { writeText("line $n") } }
        // Never created, so it names a file that does not exist.
        val missing = File(app.cacheDir, "gone.txt")

        val report = builder
            .withType(ReportType.MANUAL)
            .withReportData(ShakeReportData { listOf(ShakeFile(big), ShakeFile(missing)) + logs.map { ShakeFile(it) } })
            .build()

        assertEquals((1..10).map { "log$it.txt" }, report.localFiles.map { it.name })
    }
}
