/*
 * Installs a TouchWindowCallback around the window callback of each resumed activity so touches
 * reach touchTracker. This starts only once registerCallbacks has been called. Activities that
 * ActivityCheck flags as SDK activities are left untouched.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference

internal class ActivityTouchObserver(
    private val application: Application,
    private val touchTracker: TouchTracker
) : ActivityLifecycleAdapter() {

    fun registerCallbacks() {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        if (ActivityCheck.isNotSdkActivity(activity)) {
            val currentCallback = activity.window.callback

            // Without this check, every resume would wrap the existing wrapper again, chaining
            // callbacks.
            if (currentCallback !is TouchWindowCallback) {
                // The activity is held weakly, so the callback does not keep it alive.
                val touchWindowCallback =
                    TouchWindowCallback(currentCallback, WeakReference(activity), touchTracker)
                activity.window.callback = touchWindowCallback
            }
        }
    }
}
