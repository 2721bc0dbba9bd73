package com.syvinor.shake.internal

import com.syvinor.shake.ShakeScreen

/**
 * The SDK's switches as the trackers and the report flow read them. Each reads the settings that
 * Shake's setters and start write (SettingsStore), so a change applies from the next check on.
 */
class FeatureFlagProvider {
    /** Shake is started and its account is not archived: only then is anything recorded. */
    fun isEnabled(): Boolean = SettingsStore.isStarted && !SettingsStore.isArchived
    fun isFeedbackEnabled(): Boolean = isEnabled() && SettingsStore.isUserFeedbackEnabled
    fun isCrashReportingEnabled(): Boolean = isEnabled() && SettingsStore.isCrashReportingEnabled
    fun isShakeEnabled(): Boolean = isFeedbackEnabled() && SettingsStore.reportConfiguration.isInvokeShakeOnShakeDeviceEvent
    fun isScreenshotFeatureEnabled(): Boolean = isFeedbackEnabled() && SettingsStore.reportConfiguration.isInvokeShakeOnScreenshot
    fun isEdgePanEnabled(): Boolean = isFeedbackEnabled() && SettingsStore.reportConfiguration.isInvokeShakeOnRightEdgePan
    fun isScreenRecordingEnabled(): Boolean = SettingsStore.reportConfiguration.isAutoVideoRecording
    fun isVideoEnabled(): Boolean = isScreenRecordingEnabled()
    fun isActivityHistoryEnabled(): Boolean = SettingsStore.reportConfiguration.isEnableActivityHistory
    fun isBlackBoxEnabled(): Boolean = SettingsStore.reportConfiguration.isEnableBlackBox
    fun isConsoleLogEnabled(): Boolean = SettingsStore.reportConfiguration.isConsoleLogsEnabled
    fun isNotificationsEnabled(): Boolean = SettingsStore.reportConfiguration.isSensitiveDataRedactionEnabled
    fun isNotificationsHidden(): Boolean = !SettingsStore.reportConfiguration.isShowFloatingReportButton
    fun isOverlayEnabled(): Boolean = isFeedbackEnabled()
    fun isPromptEnabled(): Boolean = SettingsStore.isAskForCrashDescription
    fun shouldShowCrashDialog(): Boolean = SettingsStore.isAskForCrashDescription
    fun isSilentReportingEnabled(): Boolean = isFeedbackEnabled()
    fun isSilentReportingDisabled(): Boolean = !isEnabled()
    fun isReportInProgress(): Boolean = SettingsStore.isInvocationActive
    fun isShakeInProgress(): Boolean = SettingsStore.isInvocationActive
    fun isReportOpen(): Boolean = SettingsStore.isShakeOpen
    fun isReportingPaused(): Boolean = SettingsStore.isPromptVisible
    fun isSensitiveScreen(): Boolean = false
    fun isDebugMode(): Boolean = false
    fun isTestMode(): Boolean = false

    /** The screen a shake opens, as the report configuration sets it. */
    fun currentScreen(): ShakeScreen = SettingsStore.reportConfiguration.defaultScreen
}
