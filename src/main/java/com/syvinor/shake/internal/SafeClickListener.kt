/*
 * Click listener that ignores clicks arriving less than intervalMillis after the last accepted
 * one, timed with the monotonic elapsedRealtime clock.
 */
package com.syvinor.shake.internal

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var intervalMillis: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if ((SystemClock.elapsedRealtime() - lastClickTime < intervalMillis)) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }

}
