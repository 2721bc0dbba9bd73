/*
 * Gathers a screen recording, a screenshot of the current activity and a built report, then
 * packages them into ShakeInvocationData. The main collectReport runs each piece as its own async
 * child on the IO dispatcher, and any piece whose flag is off yields null. The recording callback
 * is turned into a suspension through ContinuationResumer.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeReportData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ReportCollector(
    private val screenProvider: ScreenProvider,
    private val screenshotCapture: ScreenshotCapture,
    private val screenRecordingManager: ScreenRecordingManager,
    private val shakeReportBuilder: ShakeReportBuilder,
) {

    /**
     * Default arguments are evaluated on each call, so data is whatever MetadataStore holds at
     * that moment, or else a ShakeReportData whose lambda returns an empty list.
     */
    suspend fun collectReport(
        takeScreenshot: Boolean = true,
        recordScreen: Boolean = true,
        withReport: Boolean = true,
        data: ShakeReportData = MetadataStore.getCurrentReport() ?: ShakeReportData { emptyList() },
        type: ReportType = ReportType.MANUAL
    ): ShakeInvocationData = withContext(Dispatchers.IO) {

        // All three children start before any await, so they run concurrently. If one throws,
        // withContext cancels the others and rethrows.
        val screenRecordingAsync = async { if (recordScreen) awaitRecording() else null }

        val screenshotAsync =
            async { if (takeScreenshot) captureActivityScreenshot() else null }

        val reportAsync =
            async { if (withReport) buildReport(data, type) else null }

        val screenRecording = screenRecordingAsync.await()
        val screenshot = screenshotAsync.await()
        val report = reportAsync.await()

        ShakeInvocationData(
            report,
            screenshot,
            screenRecording,
            false
        )
    }

    /** The same collection, under the argument names the report screen's opener uses. */
    suspend fun collectReport(
        captureScreenshot: Boolean,
        captureVideo: Boolean,
        captureLogs: Boolean
    ): ShakeInvocationData = collectReport(
        takeScreenshot = captureScreenshot,
        recordScreen = captureVideo,
        withReport = captureLogs
    )

    private suspend fun awaitRecording(): String? {
        val recorder = screenRecordingManager
        // Suspends until the manager calls onResult. If that callback never fires, this stays
        // suspended, and a second onResult makes resume throw IllegalStateException.
        return suspendCoroutine { continuation -> recorder.requestRecording(ContinuationResumer(continuation)) }
    }

    private fun captureActivityScreenshot(): String? {
        // The reference may be absent or already cleared, and then null is passed on to
        // captureScreenshot.
        val weakActivity = screenProvider.getActivityReference()
        val activity = weakActivity?.get()
        return screenshotCapture.captureScreenshot(activity)
    }

    private fun buildReport(
        data: ShakeReportData,
        type: ReportType
    ): ShakeReport =
        shakeReportBuilder
            .withReportData(data)
            .withType(type)
            .build()

    private class ContinuationResumer(
        private val continuation: Continuation<String?>
    ) : RecordingCallback {

        override fun onResult(str: String?) {
            continuation.resume(str)
        }
    }
}
