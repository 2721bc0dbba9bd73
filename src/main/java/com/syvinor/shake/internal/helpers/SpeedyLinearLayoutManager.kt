/*
 * Starts a RecyclerView smooth scroll late and at a set physical speed. smoothScrollToPosition
 * builds a PositionSmoothScroller, aims it at the position and posts its start to the
 * RecyclerView.
 */
package com.syvinor.shake.internal.helpers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State, position: Int
    ) {
        val context = recyclerView.context
        val linearSmoothScroller = PositionSmoothScroller(context)
        linearSmoothScroller.setTargetPosition(position)
        // The scroll starts 500 ms after this call, on the view's handler; the target position is
        // fixed now, when the scroller is built.
        recyclerView.postDelayed({ startSmoothScroll(linearSmoothScroller) }, 500)
    }

    private class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // 150 ms per inch, scaled to the screen density
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel: at 480 dpi, 150 / 480 = 0.3125 ms, so 480
            // pixels take 150 ms.
            return 150F / displayMetrics.densityDpi
        }
    }

    companion object
}
