package com.syvinor.shake.internal

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * The right-edge pan invocation: a finger put down at the right edge of the window and drawn a
 * quarter of its width to the left opens Shake with a new report, as a shake does.
 */
class TouchHandler(context: Context) : View.OnTouchListener {

    /** One touch as the detector reads it: the action, the x position and the width of the view. */
    class Event(val action: Int, val x: Float, val width: Int)

    private val edgeWidth = 24 * context.resources.displayMetrics.density
    private var startX = -1f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        dispatch(Event(event.actionMasked, event.x, v.width))
        // The touch still reaches the views below.
        return false
    }

    fun dispatch(event: Event) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startX = if (event.x >= event.width - edgeWidth) event.x else -1f
            MotionEvent.ACTION_UP -> {
                if (startX >= 0 && startX - event.x >= event.width / 4f) {
                    ServiceContainer.getScreenHandler()?.refreshReport(true, true, true)
                }
                startX = -1f
            }
            MotionEvent.ACTION_CANCEL -> startX = -1f
        }
    }
}
