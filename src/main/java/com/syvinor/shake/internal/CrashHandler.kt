/*
 * Handles a saved crash when an activity starts. It only acts if ActivityCheck.isNotSdkActivity
 * accepts the activity and a crash file exists, and it waits until the content view finishes
 * drawing. If the crash asked for video, the recording is finalized first, and its path is kept
 * only if the file then exists. A feature flag decides between two paths. One shows a dialog whose
 * buttons either open the report for editing or send it. The other sends the report straight away.
 * Both report paths clear the kept video path and the dialog reference, so isDialogShowing returns
 * false afterwards.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.view.View

import com.syvinor.shake.R

internal class CrashHandler(
    private val crashProvider: CrashProvider,
    private val screenRecordingMerger: RecordingFinalizer,
    private val featureFlagProvider: FeatureFlagProvider,
    private val invocationLifecycleObserver: ShakePromptManager,
    private val shakeReportOpener: ScreenHandler,
    private val shakeReportSender: ReportFiller,
) : ActivityLifecycleAdapter() {

    /**
     * Set in showCrashDialog and cleared by openReport or sendReport.
     */
    private var crashDialog: DialogMessageItem? = null

    /**
     * Carries the finalized video from onDrawCompleted into the next report. The null check there
     * stops a later draw from finalizing the recording again while a path is still pending.
     */
    private var pendingVideoPath: String? = null

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)

        if (!ActivityCheck.isNotSdkActivity(activity)) return
        if (!crashProvider.hasCrashFile()) return

        activity.findViewById<View>(android.R.id.content)?.let { view ->
            ShakeViewObserver.create(view, object : ShakeViewObserver.ViewListener {
                override fun onFirstDraw() {}

                override fun onDrawCompleted() {
                    try {
                        // If the crash has a recorded video, keep its path for the report
                        if (crashProvider.getSendVideo() && pendingVideoPath == null) {
                            val videoPath = crashProvider.getRecordingFile().absolutePath

                            screenRecordingMerger.finalizeRecording(videoPath)
                            if (FileUtils.fileExists(videoPath)) {
                                pendingVideoPath = videoPath
                            }
                        }

                        if (featureFlagProvider.shouldShowCrashDialog()) {
                            showCrashDialog(activity)
                        } else {
                            sendReport()
                        }
                    } catch (e: Exception) {
                        // Any exception while finalizing, loading or showing is logged and
                        // swallowed, so it never propagates out of the draw callback.
                        Logger2.logError("Failed to handle saved crash.")
                    }
                }
            })
        }
    }

    private fun openReport() {
        // If no report loads, nothing is cleared and pendingVideoPath and crashDialog keep their
        // values.
        val report = crashProvider.loadReport() ?: return

        val localScreenshot = report.localScreenshot ?: ""
        // The report's local media fields are blanked, and the screenshot and video are passed to
        // the opener as separate arguments instead, with null turned into an empty string.
        report.localVideo = ""
        report.localScreenshot = ""
        shakeReportOpener.submitReport(localScreenshot, pendingVideoPath ?: "", report)

        pendingVideoPath = null

        crashDialog = null
    }

    private fun sendReport() {
        val report = crashProvider.loadReport() ?: return

        // Unlike openReport, the video path goes onto the report itself, and may be null, before
        // the report is handed to the sender.
        report.localVideo = pendingVideoPath

        shakeReportSender.populate(report)

        pendingVideoPath = null

        crashDialog = null
    }

    fun isDialogShowing(): Boolean {
        return crashDialog != null
    }

    private fun showCrashDialog(activity: Activity) {
        // Dismiss the previous dialog if it is still showing
        crashDialog?.dismissAndRelease()

        val icon = R.drawable.shake_sdk_ic_crash_detected
        val title = activity.getString(R.string.shake_sdk_dialog_crash_title)
        val message = activity.getString(R.string.shake_sdk_dialog_crash_message)

        crashDialog = DialogMessageItem(
            title,
            message,
            activity.getString(R.string.shake_sdk_dialog_crash_button),
            {
                openReport()
                // Whichever button is pressed, the prompt manager is attached to this same
                // activity after the report is handled.
                invocationLifecycleObserver.attachToActivity(activity)
            },
            {
                sendReport()
                invocationLifecycleObserver.attachToActivity(activity)
            },
            iconResId = icon,
        )

        crashDialog?.createDialog(activity)?.show()
    }
}
