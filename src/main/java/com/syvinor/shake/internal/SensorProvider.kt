package com.syvinor.shake.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

internal class SensorProvider(private val context: Context) {

    /** The accelerometer, or null on a device without one (shakes are then never detected). */
    fun getAccelerometer(): Accelerometer? {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return null
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return null
        return Accelerometer(sensorManager, sensor)
    }
}
