/*
 * Defaults send black box data, activity history and a screenshot, with no video and no sent
 * message.
 */
package com.syvinor.shake

/** What a silent report (Shake.silentReport) includes. */
class ShakeReportConfiguration {
    @JvmField var blackBoxData: Boolean = true
    @JvmField var activityHistoryData: Boolean = true
    @JvmField var screenshot: Boolean = true
    @JvmField var video: Boolean = false
    @JvmField var showReportSentMessage: Boolean = false
}
