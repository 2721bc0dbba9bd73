package com.syvinor.shake.internal

import android.content.Context

/** Makes the screenshot watch of the screenshot invocation, already watching. */
internal class ShootWatchFactory(private val context: Context) {
    fun create(listener: ShootWatch.ShootWatchListener): ShootWatch =
        ShootWatch(context, listener).also { it.resume() }
}
