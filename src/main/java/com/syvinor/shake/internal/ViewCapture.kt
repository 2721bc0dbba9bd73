/*
 * Each method keeps only the views of its type from a list of any objects and paints their pixels
 * at screen coordinates, so they line up when the canvas origin is the screen's top-left corner.
 */
package com.syvinor.shake.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Draws views whose content a plain View.draw leaves out onto the screenshot, at their place on
 * screen: surface views (GL ones too) through PixelCopy, texture views from their bitmap.
 */
object ViewCapture {
    /**
     * GL surface views are SurfaceViews, so they take the same PixelCopy path.
     */
    @JvmStatic
    fun drawGLSurfaceViews(views: List<*>, canvas: Canvas) = drawSurfaceViews(views, canvas)

    @JvmStatic
    fun drawSurfaceViews(views: List<*>, canvas: Canvas) {
        for (view in views.filterIsInstance<SurfaceView>()) {
            // Views with no size or no valid surface are skipped, since there is nothing to copy.
            if (view.width <= 0 || view.height <= 0 || !view.holder.surface.isValid) continue
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // A new handler thread for each view receives the PixelCopy callback, so the calling
            // thread can block on the latch without the callback needing that thread.
            val thread = HandlerThread("ViewCapture").apply { start() }
            val done = CountDownLatch(1)
            var copied = false
            try {
                PixelCopy.request(view, bitmap, { copied = it == PixelCopy.SUCCESS; done.countDown() }, Handler(thread.looper))
                // Waits at most one second; on timeout copied stays false and the view is left
                // out.
                done.await(1, TimeUnit.SECONDS)
            } finally {
                // The thread is ended even when the request or the wait throws.
                thread.quitSafely()
            }
            if (copied) draw(canvas, bitmap, view)
        }
    }

    @JvmStatic
    fun drawTextureViews(views: List<*>, canvas: Canvas) {
        for (view in views.filterIsInstance<TextureView>()) {
            // A texture view that gives no bitmap is skipped.
            draw(canvas, view.bitmap ?: continue, view)
        }
    }

    private fun draw(canvas: Canvas, bitmap: Bitmap, view: View) {
        canvas.drawBitmap(bitmap, ViewUtils2.getScreenX(view).toFloat(), ViewUtils2.getScreenY(view).toFloat(), Paint())
    }
}
