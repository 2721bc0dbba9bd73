package com.syvinor.shake.internal

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.syvinor.shake.internal.domain.models.TouchEvent
import java.util.concurrent.Executors

/**
 * Turns taps on the app's windows into touch events: the deepest visible view under the finger
 * names the event. A tap is stored when the finger lifts; the one in progress is the current event.
 */
internal class TouchTracker(
    private val database: DbApi,
    private val featureFlagProvider: FeatureFlagProvider,
    private val notificationFilter: NotificationFilter,
) {
    private val executor = Executors.newSingleThreadExecutor()
    private var currentTouchEvent: TouchEvent? = null
    private var lastTouchEvent: TouchEvent? = null

    fun handleTouchEvent(event: MotionEvent, activity: Activity) {
        if (!featureFlagProvider.isEnabled()) return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val view = findView(activity.window?.decorView ?: return, event.rawX.toInt(), event.rawY.toInt())
                currentTouchEvent = TouchEvent().apply {
                    className = (view ?: activity).javaClass.name
                    touchType = "tap"
                    timestamp = DateUtils.now()
                    if (view != null && !notificationFilter.privateViews.containsView(view)) {
                        val identifier = ViewUtils2.getViewIdentifier(view)
                        propertyType = identifier.first
                        property = identifier.second
                    }
                }
            }
            MotionEvent.ACTION_UP -> finishTracking()
            MotionEvent.ACTION_CANCEL -> stopTracking()
        }
    }

    private fun findView(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !ViewUtils2.isOnScreen(view)) return null
        val left = ViewUtils2.getScreenX(view)
        val top = ViewUtils2.getScreenY(view)
        if (x < left || y < top || x > left + view.width || y > top + view.height) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findView(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        return view
    }

    /** Stores the touch in progress (on lift, or when a crash ends the session). */
    fun finishTracking() {
        val event = currentTouchEvent ?: return
        currentTouchEvent = null
        lastTouchEvent = event
        executor.execute { database.insertTouchEvent(event) }
    }

    /** Drops the touch in progress without storing it. */
    fun stopTracking() {
        currentTouchEvent = null
    }

    fun getCurrentTouchEvent(): TouchEvent? = currentTouchEvent

    fun getLastTouchEvent(): TouchEvent? = lastTouchEvent

    fun getTouchEvents(): List<TouchEvent> = database.getTouchEvents()
}
