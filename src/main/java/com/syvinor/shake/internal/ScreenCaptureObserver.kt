/*
 * Reports screenshots taken of the app's own activities. It registers one shared screen-capture
 * callback on each non-SDK activity while that activity is resumed and removes it again on pause.
 * register must be called once to start receiving lifecycle events.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference

/**
 * Activity screen-capture callbacks exist only from API 34.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal class ScreenCaptureObserver(
    private val application: Application,
    private val screenshotEventHandler: ScreenshotEventHandler
) : ActivityLifecycleAdapter() {

    /**
     * Weak references keep this list from holding activities alive. The list also stops the same
     * activity from being registered twice.
     */
    private val activities = ArrayList<WeakReference<Activity>>()

    private val captureCallback = Activity.ScreenCaptureCallback {
        screenshotEventHandler.handleScreenshot()
    }

    fun register() {
        this.application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)

        if (ActivityCheck.isNotSdkActivity(activity) && containsActivity(activity)) {
            activity.unregisterScreenCaptureCallback(captureCallback)
            activities.removeAll { it.get() == activity }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        if (ActivityCheck.isNotSdkActivity(activity) && !containsActivity(activity)) {
            activity.registerScreenCaptureCallback(activity.mainExecutor, captureCallback)
            activities.add(WeakReference(activity))
        }
    }

    private fun containsActivity(activity: Activity): Boolean {
        return activities.any { it.get() == activity }
    }

}
