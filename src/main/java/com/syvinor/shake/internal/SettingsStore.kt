package com.syvinor.shake.internal

import android.app.Application
import android.content.Context
import com.syvinor.shake.ShakeInfo

/**
 * Process-wide settings of the SDK, filled by Shake.start.
 */
object SettingsStore {
    @JvmStatic
    var application: Application? = null

    @JvmStatic
    var shakeInfo: ShakeInfo? = null

    @JvmStatic
    var apiKey: String? = null

    /** Id of the app as registered with the server; empty until registration. */
    @JvmStatic
    var appId: String = ""

    /** Set when the server answers 403: the app's account is archived. */
    @JvmStatic
    var isArchived: Boolean = false

    @JvmStatic
    val context: Context?
        get() = application
}
