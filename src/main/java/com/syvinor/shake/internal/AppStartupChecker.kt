package com.syvinor.shake.internal

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log

/** Checks at start that the app grants what sending reports needs, and says so in the log. */
internal class AppStartupChecker(
    private val application: Application,
    private val deviceInfoProvider: DeviceInfoProvider,
) {
    fun checkPermissions() {
        if (application.checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Shake can't send reports: the app lacks the INTERNET permission.")
        }
    }

    private companion object {
        const val TAG = "Shake"
    }
}
