package com.syvinor.shake.internal

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity that ShakeModule was last attached to (ShakePromptManager sets and clears it). */
internal class EventBuffer {
    private var activityRef: WeakReference<Activity>? = null

    fun setActivityRef(reference: WeakReference<Activity>?) {
        activityRef = reference
    }

    fun getActivity(): Activity? = activityRef?.get()
}
