package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.Shake
import com.syvinor.shake.ui.ShakeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.shake.ShakeServer
import java.io.File

/** Shaking the device over an app screen, with Shake started as the app starts it, opens the report screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeGestureTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShakeServer.start(0)
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    @After
    fun tearDown() {
        server.stop()
        SettingsStore.isStarted = false
        SettingsStore.isShakeOpen = false
        Shake.getReportConfiguration().shakingThreshold = 600
    }

    private fun start() {
        System.setProperty("shake.baseUrl", server.url())
        shadowOf(sensors).addSensor(accelerometer)
        Shake.start(app, "test-key")
    }

    /** An app screen draws its first frame (Shake sets up its triggers once the screen has drawn), then the device is shaken with [force] m/s². */
    private fun shakeOverAScreen(force: Float): Intent? {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        screen.window.decorView.viewTreeObserver.dispatchOnDraw()
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(sensors).getListeners().isNotEmpty()) break
            Thread.sleep(50)
        }
        for (t in 0L..2L) {
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, force)).setTimestamp(t * 100_000_000L).build()
            )
        }

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun shakingTheDeviceOpensTheReportScreen() {
        start()

        val intent = shakeOverAScreen(25f)
        assertEquals(ShakeActivity::class.java.name, intent?.component?.className)
        assertEquals(1, intent?.getIntExtra("shakeScreen", -1))
        // Screenshots are included (the default, and what the app sets): the form gets the screen that was shaken.
        assertTrue(File(ServiceContainer.invocationData?.screenshotPath ?: "").isFile)
    }

    /** The threshold the app sets once Shake has started (400, a limit of 12.6 m/s²) is the one shakes are measured by. */
    @Test
    fun theThresholdTheAppSetsAfterStartApplies() {
        start()
        Shake.getReportConfiguration().shakingThreshold = 400

        assertEquals(ShakeActivity::class.java.name, shakeOverAScreen(13f)?.component?.className)
    }
}
