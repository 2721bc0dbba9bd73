package com.syvinor.shake.internal

/**
 * The auto screen-recording session of ShakeModule: it runs while the app is shown and Shake is
 * closed, so a report can carry the last moments on screen.
 */
internal class SessionController(
    private val featureFlagProvider: FeatureFlagProvider,
    private val buffer: EventBuffer,
    private val screenProvider: ScreenProvider,
    private val screenHandler: ScreenHandler,
    private val screenRecordingManager: ScreenRecordingManager,
) {
    private var active = false

    fun start() {
        active = true
    }

    /** Shake is opening or the app left the screen: recording stops with the session kept. */
    fun pauseSession() {
        if (screenRecordingManager.isRecording()) screenRecordingManager.stopRecording()
    }

    /** Shake was dismissed (ScreenHandler tells its listener): the session ends until the next launch. */
    fun stopSession() {
        active = false
        pauseSession()
    }

    /** The app (or Shake's return to it) launches: a session resumes recording when auto recording is on. */
    fun onAppLaunch() {
        active = true
        val activity = buffer.getActivity() ?: screenProvider.getActivityReference()?.get()
        if (featureFlagProvider.isScreenRecordingEnabled() && activity != null && !screenRecordingManager.isRecording()) {
            screenRecordingManager.resumeRecording()
        }
    }

    fun isActive(): Boolean = active
}
