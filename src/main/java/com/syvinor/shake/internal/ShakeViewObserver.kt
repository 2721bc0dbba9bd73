package com.syvinor.shake.internal

import android.view.View
import android.view.ViewTreeObserver

/**
 * Waits for a view's next draw: the listener hears the first draw as it happens and, once that
 * frame is done, that drawing completed; then the view is no longer observed.
 */
internal object ShakeViewObserver {

    interface ViewListener {
        fun onFirstDraw()

        fun onDrawCompleted()
    }

    @JvmStatic
    fun create(view: View, listener: ViewListener) {
        val drawListener = object : ViewTreeObserver.OnDrawListener {
            private var drawn = false

            override fun onDraw() {
                if (drawn) return
                drawn = true
                listener.onFirstDraw()
                // A draw listener can't be removed while the tree is drawing.
                view.post {
                    view.viewTreeObserver.removeOnDrawListener(this)
                    listener.onDrawCompleted()
                }
            }
        }
        view.viewTreeObserver.addOnDrawListener(drawListener)
    }
}
