package com.syvinor.shake.internal

import android.app.Application
import android.content.Intent
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.ui.ShakeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ScreenHandler(
    private val screenProvider: ScreenProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val touchTracker: TouchTracker,
    private val screenRecordingManager: ScreenRecordingManager,
    private val invocationData: ShakeInvocationData,
    private val reportBuilder: ReportCollector,
    private val registerAppUseCase: AppLaunchUseCase,
    private val userRepository: UserRepository
) {
    // Notified by [dismissShake] before a Shake screen is opened.
    var listener: ShakeModule? = null

    // Background scope; UI work is switched to the main dispatcher.
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Collects invocation data of the shake and calls [openShakeScreen] to open Shake screen.
     */
    fun prepareInvocation() {
        // Runs on the IO dispatcher, so the registration check and report collection never block
        // the caller; each UI step switches back to Main.
        scope.launch {
            // An unregistered user gets the default screen with cleared data instead of a report
            // with captured media.
            if (!userRepository.hasUserId()) {
                withContext(Dispatchers.Main) { resetState() }
                return@launch
            }
            registerAppUseCase.execute()

            // Registration still runs when Shake is disabled; only the screen opening is skipped.
            if (!featureFlagProvider.isEnabled()) return@launch

            // Close Shake if opened
            withContext(Dispatchers.Main) { dismissShake() }

            // Screenshot capture follows the video flag, while video and logs are always
            // requested.
            val enhancedReport = reportBuilder.collectReport(
                captureScreenshot = featureFlagProvider.isVideoEnabled(),
                captureVideo = true,
                captureLogs = true
            )
            // All three fields are written before the screen opens so it reads one consistent
            // report.
            invocationData.videoPath = enhancedReport.videoPath
            invocationData.screenshotPath = enhancedReport.screenshotPath
            invocationData.report = enhancedReport.report

            // Open Shake
            withContext(Dispatchers.Main) { openShakeScreen(99) }
        }
    }

    /**
     * Clears invocation data and opens the default Shake screen.
     */
    fun resetState() {
        // Runs on the caller's thread and calls dismissShake and openShakeScreen directly, so it
        // must be called from the main thread.
        registerAppUseCase.execute()

        // Do nothing if Shake is disabled
        if (featureFlagProvider.isEnabled()) {
            // Close Shake if opened
            dismissShake()

            // Cleared so the default screen does not show media left over from an earlier
            // invocation.
            invocationData.videoPath = null
            invocationData.screenshotPath = null
            invocationData.report = null
            openShakeScreen(0)
        }
    }

    /**
     * Opens Shake screen by invoking [openShakeScreen] with the ticket ID parameter.
     * @param ticketId Ticket ID of the ticket that needs to be opened.
     */
    fun openTicket(ticketId: String) {
        scope.launch {
            if (!userRepository.hasUserId()) {
                withContext(Dispatchers.Main) { resetState() }
                return@launch
            }
            registerAppUseCase.execute()

            // Do nothing if Shake is disabled
            if (!featureFlagProvider.isEnabled()) return@launch

            // Close Shake if opened
            withContext(Dispatchers.Main) { dismissShake() }

            // A ticket view carries no captured media, so stale paths and report are dropped
            // first.
            invocationData.videoPath = null
            invocationData.screenshotPath = null
            invocationData.report = null

            withContext(Dispatchers.Main) { openShakeScreen(3, ticketId) }
        }
    }

    /**
     * Stores the given screenshot, video and report in [invocationData] and opens the
     * Shake screen with them.
     */
    fun submitReport(screenshotPath: String, videoPath: String, report: ShakeReport) {
        // Synchronous like resetState; the caller must be on the main thread.
        registerAppUseCase.execute()

        // Do nothing if Shake is disabled
        if (!featureFlagProvider.isEnabled()) return

        // Close Shake if opened
        dismissShake()

        invocationData.videoPath = videoPath
        invocationData.screenshotPath = screenshotPath
        invocationData.report = report

        openShakeScreen(1)
    }

    /**
     * Collects a new report with the given capture options and opens the Shake screen.
     */
    fun refreshReport(
        captureScreenshot: Boolean,
        captureVideo: Boolean,
        captureLogs: Boolean
    ) {
        scope.launch {
            registerAppUseCase.execute()

            if (!featureFlagProvider.isEnabled()) return@launch

            // The screen recording keeps running so the refreshed report can still capture video.
            withContext(Dispatchers.Main) { dismissShake(shouldClose = false) }

            val enhancedReport = reportBuilder.collectReport(
                captureScreenshot = captureScreenshot,
                captureVideo = captureVideo,
                captureLogs = captureLogs
            )
            invocationData.videoPath = enhancedReport.videoPath
            invocationData.screenshotPath = enhancedReport.screenshotPath
            invocationData.report = enhancedReport.report

            withContext(Dispatchers.Main) { openShakeScreen(1) }
        }
    }

    /**
     * @param shouldClose If true, the screen recording is stopped as well.
     */
    private fun dismissShake(shouldClose: Boolean = true) {
        // Set showing flag
        SettingsStore.setShowing(true)

        // The listener is told before tracking and recording stop.
        listener?.onStopped()

        // Stop tracking user actions
        touchTracker.stopTracking()

        // Recording is stopped only when Shake is fully closed; a refresh leaves it running.
        if (shouldClose) {
            // Stop the screen recording
            screenRecordingManager.stopRecording(null)
        }
    }

    // Opens ShakeActivity on the given Shake screen.
    private fun openShakeScreen(shakeScreen: Int, ticketId: String = "") {
        Logger2.log("Opening Shake.")

        // The current activity is preferred; the stored context is the fallback, and if neither
        // exists nothing opens and no error is reported.
        val activityRef = screenProvider.getActivityReference()?.get()
        val context = activityRef ?: SettingsStore.context
        if (context != null) {
            Logger2.log("Context found.")

            val intent = Intent(context, ShakeActivity::class.java)
            intent.putExtra("shakeScreen", shakeScreen)
            // An empty ticket ID is sent when no ticket is being opened.
            intent.putExtra("ticketId", ticketId)
            // Starting an activity from a non-activity context needs a new task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Notify the open listener of the global configuration unless one of these flags is set.
            if (!featureFlagProvider.isTestMode() && !featureFlagProvider.isNotificationsHidden()) {
                SettingsStore.getGlobalConfiguration()?.shakeOpenListener?.onShakeOpen()
            }

            // State flags are reset before the activity starts so it sees them cleared.
            SettingsStore.setActive(false)
            SettingsStore.setClosing(false)

            context.startActivity(intent)
        }
    }
}
