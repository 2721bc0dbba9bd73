package com.syvinor.shake.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the device's images for new screenshots while resumed: a ScreenshotObserver on
 * MediaStore's external images tells the listener of each one.
 */
internal class ShootWatch(
    private val context: Context,
    listener: ShootWatchListener,
) {
    interface ShootWatchListener {
        fun onShootWatchEvent()
    }

    private val observer = ScreenshotObserver(
        context,
        Handler(Looper.getMainLooper()),
        context.contentResolver,
        listener
    )
    private var watching = false

    fun resume() {
        if (watching) return
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        watching = true
    }

    fun pause() {
        if (!watching) return
        context.contentResolver.unregisterContentObserver(observer)
        watching = false
    }
}
