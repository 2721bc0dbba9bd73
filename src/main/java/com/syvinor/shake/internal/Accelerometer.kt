package com.syvinor.shake.internal

import android.hardware.Sensor
import android.hardware.SensorManager

/** The device's accelerometer and the manager it is listened to through. */
internal class Accelerometer(
    val sensorManager: SensorManager,
    val sensor: Sensor,
)
