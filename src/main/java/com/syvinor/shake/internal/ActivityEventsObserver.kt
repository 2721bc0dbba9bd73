/*
 * Turns activity lifecycle callbacks into activity history entries named after the method:
 * onCreate, onStart, onResume, onPause, onStop and onDestroy. Saving instance state is left to the
 * no-op adapter and is not recorded. Nothing is recorded until register has run.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Hands each activity lifecycle call to ActivityEventsManager for the activity history. */
internal class ActivityEventsObserver(
    private val application: Application,
    private val activityEventsManager: ActivityEventsManager,
) : ActivityLifecycleAdapter() {

    /**
     * Call once: each registration adds the callbacks again, so a second call would record every
     * event twice, and activities already running are seen only from their next callback.
     */
    fun register() {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        activityEventsManager.onActivityEvent(activity, "onCreate")

    override fun onActivityStarted(activity: Activity) = activityEventsManager.onActivityEvent(activity, "onStart")

    override fun onActivityResumed(activity: Activity) = activityEventsManager.onActivityEvent(activity, "onResume")

    override fun onActivityPaused(activity: Activity) = activityEventsManager.onActivityEvent(activity, "onPause")

    override fun onActivityStopped(activity: Activity) = activityEventsManager.onActivityEvent(activity, "onStop")

    override fun onActivityDestroyed(activity: Activity) = activityEventsManager.onActivityEvent(activity, "onDestroy")
}
