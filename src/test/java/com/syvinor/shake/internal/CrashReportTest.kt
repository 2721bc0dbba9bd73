package com.syvinor.shake.internal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        val clock = NotificationStore()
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
            ShakeFileFilter(), UserRepository2(db, ShakeApiProvider.api, UserMapper(), ServiceContainer(app)),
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
}
