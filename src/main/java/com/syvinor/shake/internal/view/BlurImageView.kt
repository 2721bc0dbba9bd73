/*
 * setContent stores the image and builds a pixelated twin of it by shrinking it by PIXEL and
 * scaling it back up without filtering. Touches add Blur rectangles. onDraw paints the image
 * fitted with one matrix, then repaints the pixelated twin clipped to each rectangle. Both bitmaps
 * have the same size and use the same matrix, so the blocks line up with the image beneath.
 * getBlurs and setContent let the rectangles be saved and restored.
 */
package com.syvinor.shake.internal.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.Serializable

/**
 * Shows the attachment's image fitted in the view; a drag over it (when the ink view above lets the
 * touch through) covers the dragged rectangle with a pixelated copy of the image.
 */
class BlurImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** A blurred rectangle, in view pixels. */
    class Blur(var left: Float, var top: Float, var right: Float, var bottom: Float) : Serializable {
        /**
         * A drag may go up or left of its start, so the corners are sorted: left 50 and right 20
         * become a rectangle from 20 to 50.
         */
        fun toRect(): RectF = RectF(minOf(left, right), minOf(top, bottom), maxOf(left, right), maxOf(top, bottom))
    }

    private var bitmap: Bitmap? = null
    private var pixelated: Bitmap? = null
    private val blurs = ArrayList<Blur>()
    private var current: Blur? = null
    private var borderRadius = 0f
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val matrix = Matrix()
    private val clip = Path()

    fun setBorderRadius(radius: Float) {
        borderRadius = radius
        invalidate()
    }

    fun setContent(bitmap: Bitmap?, blurs: List<Blur>?) {
        this.bitmap = bitmap
        pixelated = bitmap?.let {
            // Each side is divided by 16 but kept at least 1 pixel, so 100×40 shrinks to 6×2;
            // scaling back without filtering turns each small pixel into a flat block.
            val small = Bitmap.createScaledBitmap(it, maxOf(1, it.width / PIXEL), maxOf(1, it.height / PIXEL), false)
            Bitmap.createScaledBitmap(small, it.width, it.height, false)
        }
        // Rectangles passed in replace the existing ones rather than adding to them.
        this.blurs.clear()
        if (blurs != null) this.blurs.addAll(blurs)
        invalidate()
    }

    fun getBlurs(): ArrayList<Blur> = ArrayList(blurs)

    fun clear() {
        blurs.clear()
        current = null
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch-down starts a zero-size rectangle at the touch point and adds it at
                // once, so it is drawn while it grows; move events then stretch its right and
                // bottom corner.
                val blur = Blur(event.x, event.y, event.x, event.y)
                blurs.add(blur)
                current = blur
            }
            MotionEvent.ACTION_MOVE -> current?.let {
                it.right = event.x
                it.bottom = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = bitmap ?: return
        if (borderRadius > 0f) {
            clip.reset()
            clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), borderRadius, borderRadius, Path.Direction.CW)
            canvas.clipPath(clip)
        }
        // CENTER keeps the aspect ratio and centres the image, so blur rectangles are in view
        // pixels over the fitted image and are not mapped back to image pixels.
        matrix.setRectToRect(
            RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER,
        )
        canvas.drawBitmap(image, matrix, paint)
        val blurred = pixelated ?: return
        for (blur in blurs) {
            canvas.save()
            canvas.clipRect(blur.toRect())
            canvas.drawBitmap(blurred, matrix, paint)
            canvas.restore()
        }
    }

    private companion object {
        const val PIXEL = 16
    }
}
