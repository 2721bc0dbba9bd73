/*
 * Touches build Stroke objects whose colour and width are fixed at touch-down. onDraw replays
 * every stored stroke, joining its points with straight segments or drawing a dot when the stroke
 * has a single point. getDrawings and setDrawings copy the stroke list out and in, so the drawing
 * can be saved and restored. When drawing is turned off, touches pass through to the view below.
 */
package com.syvinor.shake.internal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.Serializable

/** Draws, over the screenshot, the strokes the user touches while drawing is enabled. */
class InkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** One touched line: its colour, width and the x,y pairs it went through, in view pixels. */
    class Stroke(val color: Int, val width: Float) : Serializable {
        /**
         * Coordinates are stored flat, x then y; this view adds them in pairs, so the size is
         * twice the number of points.
         */
        val points: ArrayList<Float> = ArrayList()
    }

    private val strokes = ArrayList<Stroke>()
    private var current: Stroke? = null
    private var color = Color.RED
    private var minStrokeWidth = 1f
    private var maxStrokeWidth = 1f
    private var borderRadius = 0f
    private var drawingEnabled = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val clip = Path()

    fun setMinStrokeWidth(width: Float) {
        // Widths are given in dp and stored in pixels: 2 at density 3 gives 6.
        minStrokeWidth = width * resources.displayMetrics.density
    }

    fun setMaxStrokeWidth(width: Float) {
        maxStrokeWidth = width * resources.displayMetrics.density
    }

    fun setBorderRadius(radius: Float) {
        borderRadius = radius
        invalidate()
    }

    fun setColor(color: Int) {
        // A colour change affects only strokes begun afterwards, since each stroke keeps its own
        // colour.
        this.color = color
    }

    fun getColor(): Int = color

    fun setDrawingEnabled(enabled: Boolean) {
        drawingEnabled = enabled
    }

    fun clear() {
        strokes.clear()
        current = null
        invalidate()
    }

    /**
     * Returns a copy of the list, but the Stroke objects inside it are the same ones this view
     * holds.
     */
    fun getDrawings(): ArrayList<Stroke> = ArrayList(strokes)

    fun setDrawings(drawings: List<Stroke>?) {
        strokes.clear()
        if (drawings != null) strokes.addAll(drawings)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while drawing is off leaves the touch to the views beneath, such as the
        // blur view.
        if (!drawingEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A firmer touch draws a wider line, between the minimum and maximum widths.
                val pressure = event.pressure.coerceIn(0f, 1f)
                // With min 3 and max 9, a pressure of 0.5 gives 3 + 6 × 0.5 = 6; pressure is read
                // only here, so the width stays the same for the whole stroke.
                val stroke = Stroke(color, minStrokeWidth + (maxStrokeWidth - minStrokeWidth) * pressure)
                stroke.points.add(event.x)
                stroke.points.add(event.y)
                strokes.add(stroke)
                current = stroke
            }
            MotionEvent.ACTION_MOVE -> current?.let {
                it.points.add(event.x)
                it.points.add(event.y)
            }
            // Up or cancel ends the stroke, so later moves without a new touch-down are ignored.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (borderRadius > 0f) {
            clip.reset()
            clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), borderRadius, borderRadius, Path.Direction.CW)
            canvas.clipPath(clip)
        }
        for (stroke in strokes) {
            paint.color = stroke.color
            paint.strokeWidth = stroke.width
            val p = stroke.points
            // A tap with no movement has only one point, and a path through it would show nothing,
            // so a filled circle as wide as the stroke is drawn instead and the stroke style is
            // restored for the next one.
            if (p.size == 2) {
                paint.style = Paint.Style.FILL
                canvas.drawCircle(p[0], p[1], stroke.width / 2, paint)
                paint.style = Paint.Style.STROKE
                continue
            }
            // A new Path is built for each stroke on every draw, and the i + 1 bound skips a
            // trailing value that has no partner.
            val path = Path()
            path.moveTo(p[0], p[1])
            var i = 2
            while (i + 1 < p.size) {
                path.lineTo(p[i], p[i + 1])
                i += 2
            }
            canvas.drawPath(path, paint)
        }
    }
}
