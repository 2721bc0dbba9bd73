package com.syvinor.shake.internal

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/** One window's root view of an activity with its place on screen; the activity's own window first. */
class RootView(
    @JvmField val view: View,
    @JvmField val layoutParams: WindowManager.LayoutParams?,
    @JvmField val left: Int,
    @JvmField val top: Int,
) {
    companion object {
        /** The activity's decor view (dialogs and popups of other windows are not reachable here). */
        @JvmStatic
        fun getRootViews(activity: Activity): ArrayList<RootView> {
            val decor = activity.window.decorView
            val frame = Rect().also { decor.getWindowVisibleDisplayFrame(it) }
            return arrayListOf(RootView(decor, activity.window.attributes, 0, 0).takeIf { frame.left >= 0 } ?: RootView(decor, null, 0, 0))
        }
    }
}
