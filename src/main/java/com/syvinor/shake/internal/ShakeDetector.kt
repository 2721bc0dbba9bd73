package com.syvinor.shake.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Hears shakes in the accelerometer's readings: a shake is [SHAKE_SAMPLES] readings whose
 * acceleration exceeds the limit within [SHAKE_WINDOW_NS]. The shaking threshold (1 to 1000, as
 * the report configuration gives it) sets that limit between 11 and 15 m/s².
 */
internal class ShakeDetector(private val listener: ShakeListener) : SensorEventListener {

    fun interface ShakeListener {
        fun onShake()
    }

    private var accelerometer: Accelerometer? = null
    private var limit = limitFor(DEFAULT_THRESHOLD)
    private val peaks = ArrayDeque<Long>()

    /** Starts listening; a second start while listening, or a missing sensor, does nothing. */
    fun start(accelerometer: Accelerometer?) {
        if (this.accelerometer != null || accelerometer == null) return
        accelerometer.sensorManager.registerListener(this, accelerometer.sensor, SensorManager.SENSOR_DELAY_GAME)
        this.accelerometer = accelerometer
    }

    fun stop() {
        accelerometer?.sensorManager?.unregisterListener(this)
        accelerometer = null
        peaks.clear()
    }

    fun setShakingThreshold(threshold: Double) {
        limit = limitFor(threshold.coerceIn(1.0, 1000.0))
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        if (sqrt((x * x + y * y + z * z).toDouble()) <= limit) return

        val now = event.timestamp
        peaks.addLast(now)
        while (peaks.isNotEmpty() && now - peaks.first() > SHAKE_WINDOW_NS) peaks.removeFirst()
        if (peaks.size >= SHAKE_SAMPLES) {
            // One shake is reported once; the next needs its own readings.
            peaks.clear()
            listener.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val DEFAULT_THRESHOLD = 600.0
        const val SHAKE_SAMPLES = 3
        const val SHAKE_WINDOW_NS = 500_000_000L

        fun limitFor(threshold: Double): Double = 11.0 + 4.0 * threshold / 1000.0
    }
}
