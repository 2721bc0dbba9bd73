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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.shake.ShakeServer

/** Shaking the device over an app screen, with Shake started as the app starts it, opens the report screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeGestureTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShakeServer.start(0)

    @After
    fun tearDown() {
        server.stop()
        SettingsStore.isStarted = false
    }

    @Test
    fun shakingTheDeviceOpensTheReportScreen() {
        System.setProperty("shake.baseUrl", server.url())
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        Shake.start(app, "test-key")

        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The screen's first frame (Shake sets up its triggers once the screen has drawn).
        screen.window.decorView.viewTreeObserver.dispatchOnDraw()
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(sensors).getListeners().isNotEmpty()) break
            Thread.sleep(50)
        }
        for (t in 0L..2L) {
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 25f)).setTimestamp(t * 100_000_000L).build()
            )
        }

        var intent: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
            if (intent != null) break
            Thread.sleep(50)
        }
        assertEquals(ShakeActivity::class.java.name, intent?.component?.className)
        assertEquals(1, intent?.getIntExtra("shakeScreen", -1))
    }
}
