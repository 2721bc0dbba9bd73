package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.R
import com.syvinor.shake.Shake
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo
import com.syvinor.shake.report.ShakeFile
import com.syvinor.shake.ui.ShakeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.shake.ShakeServer
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/**
 * A crash the app doesn't catch, with crash reporting on (the wiring Shake.start makes): the crash
 * report is kept on disk for the next start, and the app's own handler still gets the crash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous)
        SettingsStore.isStarted = false
        SettingsStore.isCrashReportingEnabled = true
        SettingsStore.isShakeOpen = false
        SettingsStore.isAskForCrashDescription = false
        MetadataStore.setCurrentReport(null)
    }

    @Test
    fun uncaughtCrashIsKeptForTheNextStartAndReachesTheAppHandler() {
        SettingsStore.application = app
        SettingsStore.shakeInfo = ShakeInfo().apply { platform = "Android" }
        SettingsStore.isStarted = true
        SettingsStore.isArchived = false
        SettingsStore.isCrashReportingEnabled = true
        val flags = FeatureFlagProvider()
        val db = ShakeDatabase(app, DbObservables())
        val clock = TimestampClock()
        val filter = NotificationFilter()
        val redactor = SensitiveDataRedactor()
        val executor = Executors.newSingleThreadExecutor()
        val touches = TouchTracker(db, flags, filter)
        val events = SystemEventDispatcher(flags, db, executor)
        val history = ActivityHistoryBuilder(
            events, touches, NetworkRequestRecorder(db, flags, filter, NetworkBodyProcessor(), redactor),
            ActivityEventsManager(db, flags), LogEventSender(db, clock, flags, executor), ConsoleLogsManager(db),
            NotificationSender(db, clock, flags, filter, executor, redactor, NotificationEventMapper(clock)), flags,
        )
        val screens = ScreenProvider()
        val builder = ShakeReportBuilder(
            flags, SettingsStore.shakeInfo, DeviceInfo(app), BlackBoxRecorder(app, flags), history, screens,
            ShakeFileFilter(), UserRepositoryImpl(db, ShakeApiProvider.api, UserMapper(), ServiceContainer(app)),
        )
        val crashes = CrashProvider(app, ReportStorage())
        val recording = ScreenRecordingManager(app, flags, FileStore(app.cacheDir), FileStore(app.cacheDir))
        val reporter = ErrorReporter(
            app, screens, flags, touches, ScreenshotCapture(MediaDirectories(app), ScreenshotObfuscator(app, filter)),
            builder, ReportManager(app), CrashLogger(), CrashReportBuilder(app), crashes, ActivityLifecycleAdapter(), recording,
        )
        var appHandlerGot: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> appHandlerGot = e }
        reporter.registerUncaughtHandler()

        val crash = IllegalStateException("lesson player crashed")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, appHandlerGot)
        val kept = crashes.loadReport()!!
        assertEquals("fatal", kept.reportType)
        assertTrue(kept.stackTrace!!.contains("lesson player crashed"))
        assertTrue(kept.threads!!.isNotEmpty())
    }

    /**
     * A kept crash that the user describes at the next start (the crash dialog's describe button
     * opens it on the report screen through ScreenHandler.submitReport, with the crash's screenshot
     * and recording) goes out as the crash it is, with that screenshot and recording, and the image
     * the app attached as one of its files.
     */
    @Test
    fun aCrashDescribedAtTheNextStartIsSentAsTheCrash() {
        val server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        System.setProperty("shake.baseUrl", server.url())
        try {
            val appImage = File(app.cacheDir, "app.png")
            appImage.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val shot = File(app.cacheDir, "shot.jpeg")
            shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
            val recording = File(app.cacheDir, "rec.mp4").apply { writeText("mp4") }
            Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
            SettingsStore.isArchived = false
            Shake.onPrepareData { listOf(ShakeFile(appImage)) }
            Shake.start(app, "test-key")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("lesson player crashed"))

            ServiceContainer.getScreenHandler()!!.submitReport(shot.path, recording.path, CrashProvider(app, ReportStorage()).loadReport()!!)
            val form = Robolectric.buildActivity(ShakeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                .supportFragmentManager.findFragmentByTag("b5")!!.requireView()
            form.requireViewById<EditText>(R.id.shake_sdk_description).setText("It crashed as the lesson opened")
            form.requireViewById<Button>(R.id.shake_sdk_submit_button).performClick()
            val end = System.currentTimeMillis() + 15_000
            while (server.reports().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val report = server.reports().single()
            assertEquals(listOf("POST /api/2.0/crash_reporting/apps"), server.paths().filter { it.startsWith("POST") && it.endsWith("/apps") })
            assertEquals("fatal", report["report_type"].asString)
            assertEquals("It crashed as the lesson opened", report.getAsJsonArray("custom_fields").single().asJsonObject["value"].asString)
            assertTrue(report["stack_trace"].asString.contains("lesson player crashed"))
            assertEquals(listOf("shot.jpeg", "rec.mp4", "app.png"), server.files().map { it.name })
            assertEquals(server.url() + "files/f2", report["remote_video"].asString)
        } finally {
            server.stop()
        }
    }

    /**
     * With the crash description asked for (as the app's Shake setup turns it on), a kept crash shows
     * the crash dialog over the app's first drawn screen at the next start, though its video flag
     * didn't reach the disk (CrashProvider.getSendVideo reads it as a plain boolean). A user who
     * leaves the app and comes back before answering gets the dialog again, for the same crash, and
     * its describe button opens the report screen.
     */
    @Test
    fun aKeptCrashAsksForADescriptionAtTheNextStart() {
        val server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        System.setProperty("shake.baseUrl", server.url())
        try {
            val controller = keepACrashAndStartAgain()
            val screen = controller.get()
            assertEquals(app.getString(R.string.shake_sdk_dialog_crash_title), ShadowDialog.getLatestDialog()!!.requireViewById<TextView>(R.id.shake_sdk_dialog_title).text.toString())
            // Home, then back to the app: the screen starts and draws again under the unanswered dialog.
            controller.pause().stop().start().resume()
            screen.window.decorView.viewTreeObserver.dispatchOnDraw()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val dialog = ShadowDialog.getLatestDialog()!!
            assertEquals(app.getString(R.string.shake_sdk_dialog_crash_title), dialog.requireViewById<TextView>(R.id.shake_sdk_dialog_title).text.toString())
            dialog.requireViewById<Button>(R.id.shake_sdk_dialog_button).performClick()

            assertEquals(ShakeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        } finally {
            server.stop()
        }
    }

    /**
     * A kept crash whose dialog the user dismisses at the next start without describing it is sent
     * then (the crash handler's sendReport through ReportFiller), not left on disk for a later start.
     */
    @Test
    fun aKeptCrashWhoseDialogIsDismissedIsSentAtTheNextStart() {
        val server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        System.setProperty("shake.baseUrl", server.url())
        try {
            keepACrashAndStartAgain()
            ShadowDialog.getLatestDialog()!!.cancel()
            val end = System.currentTimeMillis() + 15_000
            while (server.reports().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val report = server.reports().single()
            assertEquals("fatal", report["report_type"].asString)
            assertTrue(report["stack_trace"].asString.contains("lesson player crashed"))
        } finally {
            server.stop()
        }
    }

    /** With crash reporting turned off, a crash is not kept, and it still reaches the app's handler. */
    @Test
    fun withCrashReportingOffACrashIsNotKept() {
        var appHandlerGot: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> appHandlerGot = e }
        SettingsStore.isArchived = false
        Shake.setCrashReportingEnabled(false)
        Shake.start(app, "test-key")

        val crash = IllegalStateException("lesson player crashed")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, appHandlerGot)
        assertFalse(CrashProvider(app, ReportStorage()).hasCrashFile())
    }

    /** A crash kept with the crash description asked for (as the app's Shake setup turns it on), then a first drawn screen at the next start. */
    private fun keepACrashAndStartAgain(): ActivityController<Activity> {
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        SettingsStore.isArchived = false
        Shake.setAskForCrashDescription(true)
        Shake.start(app, "test-key")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("lesson player crashed"))
        // The crashing process ends before the flag's apply() reaches the disk, so the next start finds the kept report alone.
        app.getSharedPreferences("shake_preferences", android.content.Context.MODE_PRIVATE).edit().remove("sendVideo").commit()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.get().window.decorView.viewTreeObserver.dispatchOnDraw()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return controller
    }
}
