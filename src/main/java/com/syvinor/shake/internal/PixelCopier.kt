/*
 * Turns the asynchronous PixelCopy call into a blocking one. Its callback runs on a temporary
 * handler thread and releases a latch the caller waits on for at most one second. The copy's
 * result code is not read, and the temporary thread is always quit.
 */
package com.syvinor.shake.internal

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.Window
import androidx.annotation.RequiresApi
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Copies a window's pixels into a bitmap with PixelCopy, waiting up to a second. */
class PixelCopier {
    @RequiresApi(Build.VERSION_CODES.O)
    fun copy(window: Window, bitmap: Bitmap) {
        val thread = HandlerThread("PixelCopier").apply { start() }
        val done = CountDownLatch(1)
        try {
            PixelCopy.request(window, bitmap, { done.countDown() }, Handler(thread.looper))
            done.await(1, TimeUnit.SECONDS)
        } finally {
            thread.quitSafely()
        }
    }
}
