/*
 * Resumes or stops screen recording as the app's own screens are drawn, based on whether recording
 * was running when the app last went to the background. start registers the observer for activity
 * callbacks and background events. onBackground stores the recording state in shouldResume and
 * clears the manager's callback. When a non-SDK activity resumes while the flag allows recording
 * and nothing is recording, a draw observer is attached to its content view, and its completed
 * draws decide whether to resume or stop using the sensitive-screen and debug-mode flags.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.view.View
import com.syvinor.shake.internal.helpers.BackgroundObserver

internal class ScreenRecordingObserver(private val application: Application,
                                       private val screenRecordingManager: ScreenRecordingManager,
                                       private val featureFlagProvider: FeatureFlagProvider,
                                       private val backgroundObserver: BackgroundObserver) :
                    ActivityLifecycleAdapter(), BackgroundTask {

    /**
     * Set on each background event to whether recording was running. It is cleared once a draw has
     * resumed or stopped recording, so each return acts once; in debug mode neither branch runs
     * and it stays set.
     */
    private var shouldResume = false
    /**
     * This flag is shared across all activities. The first completed draw only starts recording and
     * clears it. Later draws go through the shouldResume checks.
     */
    private var enabled = true

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        if (ActivityCheck.isNotSdkActivity(activity)
            && featureFlagProvider.isScreenRecordingEnabled()
            && !screenRecordingManager.isRecording()) {
            activity.findViewById<View?>(android.R.id.content)?.let { rootView ->
                ShakeViewObserver.create(rootView, object : ShakeViewObserver.ViewListener {
                    override fun onFirstDraw() {}

                    override fun onDrawCompleted() {
                        if (enabled) {
                            screenRecordingManager.resumeRecording()
                            enabled = false
                            return
                        }

                        // Example: recording was on when the app went to the background, so
                        // shouldResume is true. If the next completed draw is on a sensitive
                        // screen outside debug mode, recording stops and the flag clears, so the
                        // resume check below is skipped.
                        if (shouldResume
                            && featureFlagProvider.isSensitiveScreen()
                            && !featureFlagProvider.isDebugMode()) {
                            screenRecordingManager.stopRecording()
                            shouldResume = false
                        }

                        if (shouldResume && !featureFlagProvider.isSensitiveScreen() && !featureFlagProvider.isDebugMode()) {
                            screenRecordingManager.resumeRecording()
                            shouldResume = false
                        }
                    }
                })
            }
        }
    }

    /**
     * Must be called for any of the callbacks to run; nothing else in the class registers them.
     */
    fun start() {
        application.registerActivityLifecycleCallbacks(this)

        backgroundObserver.setListener(this)
        backgroundObserver.register()
    }

    override fun onBackground() {
        shouldResume = screenRecordingManager.isRecording()
        screenRecordingManager.setCallback(null)
    }
    override fun onForeground() {}
}
