package com.syvinor.shake.internal

import android.app.Application
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo

/** The device data Shake.start reads once, with the application it was read from. */
internal class DeviceInfoProvider(
    val application: Application,
    val deviceInfo: DeviceInfo,
)
