/*
 * Forwards activity lifecycle events to a ShakePromptManager once registerCallbacks has run: each
 * resumed activity is attached, each paused one detached, and each destroyed one has its dialogs
 * dismissed.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application

internal class ActivityLifecycleTracker(
    private val application: Application,
    private val invocationLifecycleObserver: ShakePromptManager
) : ActivityLifecycleAdapter() {

    /**
     * None of the overrides below fire until this is called.
     */
    fun registerCallbacks() {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        invocationLifecycleObserver.dismissDialogs(activity)

        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)

        invocationLifecycleObserver.detachFromActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        invocationLifecycleObserver.attachToActivity(activity)
    }
}
