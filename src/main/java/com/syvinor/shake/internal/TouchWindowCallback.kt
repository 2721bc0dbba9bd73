package com.syvinor.shake.internal

import android.app.Activity
import android.view.MotionEvent
import android.view.Window
import java.lang.ref.WeakReference

/**
 * Stands in front of an activity window's own callback: every call goes on to that callback, and
 * each touch is first handed to the touch tracker for the activity history.
 */
internal class TouchWindowCallback(
    private val callback: Window.Callback,
    private val activity: WeakReference<Activity>,
    private val touchTracker: TouchTracker,
) : Window.Callback by callback {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val current = activity.get()
        if (event != null && current != null) {
            touchTracker.handleTouchEvent(event, current)
        }
        return callback.dispatchTouchEvent(event)
    }
}
