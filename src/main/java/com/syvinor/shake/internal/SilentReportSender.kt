/*
 * Builds and uploads an automatic report without a form, when a configuration is given and feature
 * flags allow silent reporting. Each call launches on an IO coroutine and takes a shared mutex, so
 * collection, upload and the optional confirmation of one report finish before the next begins.
 * Attachments from both data sources are merged, the collector builds the report, and
 * configuration flags decide which media paths and diagnostic sections stay in it. The
 * callback-based upload is bridged into the coroutine so its result drives the confirmation dialog
 * or a log line.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.ShakeReportConfiguration
import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeFile
import com.syvinor.shake.report.ShakeReportData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class SilentReportSender(
    private val screenProvider: ScreenProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val reportManager: ReportManager,
    private val lifecycleObserver: ShakePromptManager,
    private val shakeReportGenerator: ReportCollector,
    private val screenRecordingManager: ScreenRecordingManager,
) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()

    fun sendSilentReport(
        title: String?,
        taskData: ShakeReportData?,
        preferenceData: ShakeReportData?,
        configuration: ShakeReportConfiguration?,
    ) {
        // Proceeds only when the disabled flag is false and the enabled flag is true; with a null
        // configuration nothing is launched.
        if (configuration == null || featureFlagProvider.isSilentReportingDisabled() || !featureFlagProvider.isSilentReportingEnabled()) {
            return
        }

        scope.launch {
            // Ensure only one silent report is being processed at a time
            mutex.withLock {
                // Preference attachments come before task attachments in the merged list.
                val mergedReportData = mergeAttachments(preferenceData, taskData)
                val invocationData =
                    shakeReportGenerator.collectReport(
                        configuration.screenshot,
                        configuration.video,
                        true,
                        mergedReportData,
                        ReportType.AUTOMATIC,
                    )

                if (featureFlagProvider.isScreenRecordingEnabled()) {
                    screenRecordingManager.stopRecording()
                }

                // A null report ends the coroutine; withLock still releases the mutex on this
                // early return.
                val report = invocationData.report ?: return@launch
                val screenshotPath = invocationData.screenshotPath
                val videoPath = invocationData.videoPath

                // Replaces any custom fields from the collector with one title field, using an
                // empty string for a null title.
                report.customFields = mutableListOf(CustomField("title", "Title", title ?: ""))

                if (configuration.screenshot) {
                    report.localScreenshot = screenshotPath
                }
                if (configuration.video) {
                    report.localVideo = videoPath
                }
                if (!configuration.blackBoxData) {
                    report.blackBox = null
                }
                if (!configuration.activityHistoryData) {
                    report.activityHistory = null
                }

                val success = uploadReport(report)
                if (success) {
                    if (configuration.showReportSentMessage) {
                        // The dialog appears only if the reference still holds an activity, and it
                        // runs on the main thread because it touches UI.
                        screenProvider.getActivityReference()?.get()?.let { activity ->
                            withContext(Dispatchers.Main) {
                                lifecycleObserver.showTicketSubmittedDialog(activity)
                            }
                        }
                    }
                } else {
                    Logger2.logInfo("Failed uploading silent report")
                }
            }
        }
    }

    private suspend fun uploadReport(report: ShakeReport): Boolean {
        // Suspends until the listener fires; exactly one callback must be called once, since a
        // second resume throws and no call keeps the mutex held.
        return suspendCoroutine { continuation ->
            reportManager.sendReport(
                report,
                object : ReportUploadListener {
                    override fun onSuccess(ticketId: String) {
                        continuation.resume(true)
                    }

                    override fun onFailure() {
                        continuation.resume(false)
                    }
                },
            )
        }
    }

    private fun mergeAttachments(a: ShakeReportData?, b: ShakeReportData?): ShakeReportData {
        val aAttachments = a?.attachedFiles()
        val bAttachments = b?.attachedFiles()

        val mergedAttachments = ArrayList<ShakeFile>()

        if (aAttachments != null) {
            mergedAttachments.addAll(aAttachments)
        }
        if (bAttachments != null) {
            mergedAttachments.addAll(bAttachments)
        }

        // With both inputs null the returned data holds an empty list.
        return ShakeReportData {
            mergedAttachments
        }
    }
}
