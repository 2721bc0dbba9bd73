package com.syvinor.shake

/** How Shake is invoked and what a report includes, for the whole app (Shake.getReportConfiguration). */
class ShakeGlobalReportConfiguration {
    var isInvokeShakeOnShakeDeviceEvent: Boolean = true
    var isInvokeShakeOnScreenshot: Boolean = false
    var isInvokeShakeOnRightEdgePan: Boolean = false
    var isShowFloatingReportButton: Boolean = false
    var isScreenshotIncluded: Boolean = true
    var isAutoVideoRecording: Boolean = false
    var isEnableActivityHistory: Boolean = true
    var isEnableBlackBox: Boolean = true
    var isConsoleLogsEnabled: Boolean = false
    var isSensitiveDataRedactionEnabled: Boolean = true
    var tags: List<String>? = null
    /** How hard the device must be shaken to open Shake: 1 (lightest) to 1000. */
    var shakingThreshold: Int = 600
    /** The screen a shake opens. */
    var defaultScreen: ShakeScreen = ShakeScreen.NEW
    var shakeOpenListener: ShakeOpenListener? = null
    var shakeDismissListener: ShakeDismissListener? = null
}
