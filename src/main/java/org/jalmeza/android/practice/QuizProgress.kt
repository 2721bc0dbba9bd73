/*
 * Draws a horizontal strip of equal cells, one per quiz item, and lets the user pick an item by
 * touching or dragging across it. The per-item completion flags live in the dots array, which can
 * be replaced wholesale through setQuizContent or itemCount, or marked one item at a time through
 * setContentCompleted. A styled boolean chooses the look: small circles that highlight only the
 * current item, or rectangles coloured by completion with a taller selected cell. A touch moves a
 * temporary seek position, and the choice is committed to selectedPosition when the finger lifts.
 * That setter then reports the choice to navListener.
 */
package org.jalmeza.android.practice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import org.jalmeza.android.R
import org.jalmeza.android.utils.BrUi

class QuizProgress @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Called from the selectedPosition setter, for touch-driven and programmatic changes alike,
     * whenever the new value is a valid index.
     */
    interface NavListener {
        fun onNavClicked(position: Int)
    }

    private val completePaint: Paint
    private val incompletePaint: Paint
    private val selectedPaint: Paint

    private val simpleSelectedPaint: Paint
    private val simpleUnselectedPaint: Paint
    private val simpleRadius: Float
    private val topBottomPadding: Float
    private val dividerWidth: Float

    private var simple: Boolean

    var navListener: NavListener? = null
    var selectedPosition: Int = 0
        set(value) {
            // An unchanged value returns early, so re-selecting the current item neither notifies
            // the listener nor redraws.
            if (field == value) return
            field = value
            val dotsSize = itemCount
            // Out-of-range values are still stored and redrawn but not reported. For example, with
            // 4 items, assigning 4 highlights no cell and makes no callback.
            if (value >= 0 && dotsSize > value) {
                navListener?.onNavClicked(value)
            }
            invalidate()
        }

    /**
     * Replacing the array redraws the view. Writing a single element does not, which is why
     * setContentCompleted calls invalidate itself.
     */
    private var dots: BooleanArray = BooleanArray(0)
        set(value) {
            field = value
            invalidate()
        }
    var itemCount: Int
        get() = dots.size
        set(numItems) {
            dots = BooleanArray(numItems)
        }

    /**
     * -1 means no touch is in progress. Any non-negative value is the cell under the finger.
     */
    private var seekPosition: Int = -1
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    init {
        val res = resources
        completePaint = Paint().apply {
            color = BrUi.getColor(res, R.color.dark_font)
            style = Paint.Style.FILL
        }
        incompletePaint = Paint().apply {
            color = BrUi.getColor(res, R.color.quiz_progress_incomplete)
            style = Paint.Style.FILL
        }
        selectedPaint = Paint().apply {
            color = BrUi.getColor(res, R.color.selected)
            style = Paint.Style.FILL
        }

        simpleSelectedPaint = Paint().apply {
            color = BrUi.getColor(res, R.color.chapter_intro_selected)
        }
        simpleUnselectedPaint = Paint().apply {
            color = BrUi.getColor(res, R.color.chapter_intro_unselected)
        }
        seekPosition = -1

        // Sizes are given in dp and converted to pixels. At density 2 the circle radius is 8px,
        // the vertical inset 4px and the gap 2px.
        simpleRadius = 4f * res.displayMetrics.density
        topBottomPadding = 2f * res.displayMetrics.density
        dividerWidth = 1f * res.displayMetrics.density

        val a = context.theme.obtainStyledAttributes(attrs,
                R.styleable.QuizProgress, 0, 0)
        try {
            // Index 0 of the QuizProgress styleable, defaulting to the rectangle mode. The finally
            // block recycles the TypedArray even if reading fails.
            simple = a.getBoolean(0, false)
        } finally {
            a.recycle()
        }

        // Gives the layout editor preview six empty cells to draw.
        if (isInEditMode) {
            itemCount = 6
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dotsSize = dots.size
        if (dotsSize == 0) return
        // Cells share the whole width: 100px over 6 items gives cells of about 16.7px.
        val width = width.toFloat() / itemCount

        if (simple) {
            // While seeking, highlight the seek position instead of the selection
            val position = if (seekPosition >= 0) seekPosition else selectedPosition
            for (i in 0 until itemCount) {
                // Each circle is vertically centred and placed against its cell's left edge, so
                // its centre sits one radius into the cell.
                val x = width * i.toFloat() + simpleRadius
                val y = height / 2f
                val paint = if (position == i) simpleSelectedPaint else
                    simpleUnselectedPaint
                canvas.drawCircle(x, y, simpleRadius, paint)
            }
        } else {
            for (i in 0 until itemCount) {
                // Only the left side is inset. With 50px cells and a 2px divider, cell 1 spans 52
                // to 100, leaving a 2px gap before each cell.
                val left = width * i.toFloat() + dividerWidth
                val right = left + width - dividerWidth
                val top = topBottomPadding
                val bottom = height - topBottomPadding
                when {
                    // Selection is checked before completion, so the selected cell always uses the
                    // selected colour. It is drawn full height while the others are inset top and
                    // bottom. This mode ignores seekPosition.
                    i == selectedPosition -> canvas.drawRect(left, 0f, right,
                            height.toFloat(), selectedPaint)
                    dots[i] -> canvas.drawRect(left, top, right, bottom,
                            completePaint)
                    else -> canvas.drawRect(left, top, right, bottom,
                            incompletePaint)
                }
            }
        }
    }

    fun setQuizContent(contents: Array<Content>) {
        // The array size becomes the item count, and each flag copies that content's isCompleted.
        dots = BooleanArray(contents.size) { i -> contents[i].isCompleted }
    }

    fun setContentCompleted(position: Int) {
        val dotsSize = itemCount
        // Indices outside the current items are ignored silently.
        if (position >= 0 && dotsSize > position) {
            dots[position] = true
            invalidate()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are consumed even when ignored, so nothing beneath receives them while there are
        // no items or no listener.
        if (dots.isEmpty() || navListener == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val x = event.x.toInt()
                if (x < width) {
                    // Integer arithmetic maps x to a cell. For example, width 300, 6 items and x
                    // 130 give 780 / 300 = 2. The x < width check keeps the result below
                    // itemCount.
                    seekPosition = x * itemCount / width
                }
            }
            MotionEvent.ACTION_UP -> {
                // Only a lift that follows a seek commits. The selectedPosition setter then
                // notifies the listener and redraws.
                if (seekPosition >= 0) {
                    selectedPosition = seekPosition
                    seekPosition = -1
                }
            }
            else -> {
                // Cancel and any other action drop the seek without changing the selection.
                seekPosition = -1
            }
        }
        return true
    }
}
