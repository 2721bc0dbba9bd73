package com.syvinor.shake.internal

import android.app.Application
import android.content.Context
import com.syvinor.shake.ShakeGlobalReportConfiguration
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.chat.UnreadChatMessagesListener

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
    var isStarted: Boolean = false

    @JvmStatic
    var packageName: String? = null

    @JvmStatic
    var isUserFeedbackEnabled: Boolean = true

    @JvmStatic
    var isCrashReportingEnabled: Boolean = true

    @JvmStatic
    var isAskForCrashDescription: Boolean = false

    @JvmStatic
    var isShowIntroMessage: Boolean = false

    /** A report screen (or its preparation) is open. */
    @JvmStatic
    var isInvocationActive: Boolean = false

    @JvmStatic
    var isPromptVisible: Boolean = false

    @JvmStatic
    var isShakeOpen: Boolean = false

    /** The app isn't registered with the server yet (or a retry of it is due). */
    private var appRegistrationPending: Boolean = true
    private var appRegistrationRetryPending: Boolean = false

    @JvmStatic
    fun setAppRegistrationPending(pending: Boolean) {
        appRegistrationPending = pending
    }

    @JvmStatic
    fun setAppRegistrationRetryPending(pending: Boolean) {
        appRegistrationRetryPending = pending
    }

    /** Id of the ticket whose chat screen is open, if any. */
    @JvmStatic
    var openedChatId: String? = null

    @JvmStatic
    var unreadChatMessagesListener: UnreadChatMessagesListener? = null

    @JvmStatic
    val reportConfiguration: ShakeGlobalReportConfiguration = ShakeGlobalReportConfiguration()

    @JvmStatic
    val context: Context?
        get() = application
}
