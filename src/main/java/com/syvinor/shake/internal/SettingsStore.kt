package com.syvinor.shake.internal

import android.app.Application
import android.content.Context
import com.syvinor.shake.ShakeGlobalReportConfiguration
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.chat.UnreadChatMessagesListener
import com.syvinor.shake.theme.ShakeTheme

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

    /** The app's theme for the SDK's screens (null: the SDK's own). */
    @JvmStatic
    var theme: ShakeTheme? = null

    @JvmStatic
    val reportConfiguration: ShakeGlobalReportConfiguration = ShakeGlobalReportConfiguration()

    @JvmStatic
    val context: Context?
        get() = application

    /** The report configuration under the names the report screen and its opener read. */
    @JvmStatic
    fun getGlobalConfiguration(): ShakeGlobalReportConfiguration = reportConfiguration

    @JvmStatic
    fun getGlobalReportConfiguration(): ShakeGlobalReportConfiguration = reportConfiguration

    /** The same configuration for Kotlin callers (ComponentFactory reads its shakeForm). */
    @JvmStatic
    @JvmName("reportConfigurationOf")
    fun getReportConfiguration(): ShakeGlobalReportConfiguration = reportConfiguration

    /** Set while the report screen is being opened or shown; cleared when it closes. */
    @JvmStatic
    fun setShowing(showing: Boolean) {
        isShakeOpen = showing
    }

    @JvmStatic
    @JvmName("markShakeOpen")
    fun setShakeOpen(open: Boolean) {
        isShakeOpen = open
    }

    @JvmStatic
    fun setActive(active: Boolean) {
        isInvocationActive = active
    }

    /** True while the report screen is in front (the prompt manager sets it as activities resume). */
    @JvmStatic
    fun setInvocationEnabled(enabled: Boolean) {
        isInvocationActive = enabled
    }

    /** The one-time intro prompt is shown only when the app asked for the intro message. */
    @JvmStatic
    fun isIntroEnabled(): Boolean = isShowIntroMessage

    private var closing: Boolean = false
    private var screenshotRequested: Boolean = false
    private var videoRecordingRequested: Boolean = false

    @JvmStatic
    fun setClosing(closing: Boolean) {
        this.closing = closing
    }

    /** The user left the report screen to take a screenshot / record the screen. */
    @JvmStatic
    fun setScreenshotRequested(requested: Boolean) {
        screenshotRequested = requested
    }

    @JvmStatic
    fun setVideoRecordingRequested(requested: Boolean) {
        videoRecordingRequested = requested
    }
}
