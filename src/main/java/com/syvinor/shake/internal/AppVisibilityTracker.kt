/*
 * Tells ScreenProvider which activity is current: resuming makes it current and visible, while
 * pausing hides it and destroying clears it only if that activity is still the current one.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application

/** Keeps ScreenProvider told which activity is on top and whether it is visible. */
internal class AppVisibilityTracker(
    private val application: Application,
    private val screenProvider: ScreenProvider,
) : ActivityLifecycleAdapter() {

    fun register() {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        screenProvider.setActivity(activity)
        screenProvider.isScreenVisible = true
    }

    override fun onActivityPaused(activity: Activity) {
        if (screenProvider.getActivityReference()?.get() === activity) {
            screenProvider.isScreenVisible = false
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Example: A destroyed after B resumed leaves B current, because A no longer matches the
        // reference.
        if (screenProvider.getActivityReference()?.get() === activity) {
            screenProvider.setActivity(null)
        }
    }
}
