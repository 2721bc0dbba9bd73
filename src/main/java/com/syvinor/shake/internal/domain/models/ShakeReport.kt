/*
 * A plain holder of one report, filled in by callers field by field and read when the report is
 * serialised. It has no constructor arguments and no checks, so any field may still be null when
 * it goes out. Attachments come in pairs: a local path or file list sits next to its remote
 * counterpart, and only the remote side carries @Expose.
 */
package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeFile
import java.io.Serializable

/**
 * One report: what the user wrote, device data and attachments. Local paths are uploaded first
 * (they are not sent), then the report goes out with their remote urls.
 */
class ShakeReport : Serializable {
    @Expose var reportType: String? = null
    @Expose var customFields: List<CustomField>? = null
    @Expose var userId: String? = null
    @Expose var currentView: String? = null
    @Expose var issueReportedTime: String? = null
    @Expose var shakeAppVersion: String? = null
    /**
     * Tags start as an empty mutable list rather than null, so callers can add to it directly;
     * localFiles and remoteFiles below work the same way.
     */
    @Expose var tags: MutableList<String> = ArrayList()
    @Expose var metadata: Map<String, String>? = null

    // Device data
    @Expose var device: String? = null
    @Expose var osVersion: String? = null
    @Expose var buildVersion: String? = null
    @Expose var appVersion: String? = null
    @Expose var locale: String? = null
    @Expose var timezone: String? = null
    @Expose var networkType: String? = null
    /**
     * Screen size is kept as numbers, unlike the other device figures, which are kept as text.
     */
    @Expose var screenWidth: Int? = null
    @Expose var screenHeight: Int? = null
    @Expose var batteryLevel: String? = null
    @Expose var batteryStatus: String? = null
    @Expose var nfcStatus: String? = null
    @Expose var fontScale: String? = null
    @Expose var availableMemory: String? = null
    @Expose var usedMemory: String? = null
    @Expose var usedAppMemory: String? = null
    @Expose var usedDiskSpace: String? = null
    @Expose var availableDiskSpace: String? = null
    @Expose var orientation: String? = null
    @Expose var density: String? = null
    @Expose var networkName: String? = null
    @Expose var authentication: String? = null
    @Expose var permissions: List<Permission>? = null
    /**
     * Nullable, so a value never set stays apart from false.
     */
    @Expose var lowPowerModeEnabled: Boolean? = null

    // What led to the report
    @Expose var userReported: Boolean = false
    @Expose var chatMessage: String? = null
    @Expose var threads: List<*>? = null
    @Expose var stackTrace: String? = null
    @Expose var clusterId: String? = null
    @Expose var blackBox: BlackBox? = null
    @Expose var activityHistory: ActivityHistory? = null

    /** True for a fatal or non-fatal crash report (not sent: no backing field). */
    val isCrashReport: Boolean get() = ReportType.isCrashReport(reportType ?: "")

    // Attachments
    var localScreenshot: String? = null
    @Expose var remoteScreenshot: String? = null
    var localVideo: String? = null
    @Expose var remoteVideo: String? = null
    var localFiles: MutableList<ShakeFile> = ArrayList()
    @Expose var remoteFiles: MutableList<RemoteShakeFile> = ArrayList()

    /**
     * Only a few fields appear here, and the screenshot and file count shown are the local ones,
     * so a report whose attachments exist only remotely prints null and 0.
     */
    override fun toString(): String =
        "ShakeReport(type=$reportType, device=$device, os=$osVersion, screenshot=$localScreenshot, files=${localFiles.size})"
}
