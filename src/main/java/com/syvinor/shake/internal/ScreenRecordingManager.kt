package com.syvinor.shake.internal

import android.content.Context

/**
 * Screen recording of the report. The device's screen capture needs the user's consent through a
 * system dialog, which the SDK asks for only when auto recording is switched on; without a running
 * recording every request is answered with no video.
 */
internal class ScreenRecordingManager(
    private val context: Context,
    private val featureFlagProvider: FeatureFlagProvider,
    private val recordingDirectory: FileStore,
    private val attachments: FileStore,
) {
    private var recordingPath: String? = null
    private var callback: RecordingCallback? = null

    fun isRecording(): Boolean = recordingPath != null

    /** Who hears the path of the next recording piece saved (null: nobody). */
    fun setCallback(callback: RecordingCallback?) {
        this.callback = callback
    }

    /** A recording piece was saved: it is the recording so far, and a waiting callback gets its path. */
    fun onRecordingSaved(path: String) {
        recordingPath = path
        callback?.onResult(path)
    }

    /** Answers the path of the recording made so far (null without one). */
    fun requestRecording(callback: RecordingCallback) {
        callback.onResult(recordingPath)
    }

    fun stopRecording() {
        recordingPath = null
    }

    /**
     * A new recording needs the device's screen capture (ScreenRecordingService) and the user's
     * consent, which nothing here asks for yet; these requests start nothing and the report gets no
     * video.
     */
    fun resumeRecording() {
        Logger2.logDebug("Screen recording not resumed: no capture service.")
    }

    /** Shake closed over the app: the recording that dismissing Shake stopped would start again. */
    fun onShakeClosed() {
        resumeRecording()
    }

    /** The user asked to record a video for the report. */
    fun onRecordVideoRequested() {
        Logger2.logDebug("Video recording requested: no capture service.")
    }

    fun stopRecording(callback: RecordingCallback?) {
        val path = recordingPath
        stopRecording()
        callback?.onResult(path)
    }
}
