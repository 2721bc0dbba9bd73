/*
 * setPaletteColors rebuilds one dot view per colour, in order, so each child's index matches its
 * colour's index; showSelection relies on that to paint every dot and ring the selected one in
 * white. A tap selects the dot, reports its index and colour to the listener, and hides the row,
 * which reports the visibility change as well.
 */
package com.syvinor.shake.internal.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** A row of colour dots; tapping one picks that ink colour and hides the row. */
class PaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface PaletteListener {
        fun onPaletteVisibilityChanged(visible: Boolean)
        fun onPaletteColorSelected(colorIndex: Int, color: Int)
    }

    private var listener: PaletteListener? = null
    private var colors: IntArray = IntArray(0)
    private var selectedIndex = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setPaletteListener(listener: PaletteListener?) {
        this.listener = listener
    }

    fun setPaletteColors(colors: IntArray?) {
        // Null clears the palette down to no colours.
        this.colors = colors ?: IntArray(0)
        removeAllViews()
        // Dots are 32 dp across with 6 dp margins on each side, converted to pixels with the
        // screen density.
        val size = (32 * resources.displayMetrics.density).toInt()
        val margin = (6 * resources.displayMetrics.density).toInt()
        this.colors.forEachIndexed { index, color ->
            val dot = View(context)
            dot.layoutParams = LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
            dot.setOnClickListener {
                setSelectedIndex(index)
                listener?.onPaletteColorSelected(index, color)
                hidePalette()
            }
            addView(dot)
        }
        showSelection()
    }

    /**
     * The index is not checked; an index outside the colours leaves every dot unringed.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        showSelection()
    }

    /** Shows the palette. */
    fun reset() {
        // Both reset and hidePalette notify the listener even when the visibility was already the
        // same.
        visibility = VISIBLE
        listener?.onPaletteVisibilityChanged(true)
    }

    fun hidePalette() {
        visibility = GONE
        listener?.onPaletteVisibilityChanged(false)
    }

    private fun showSelection() {
        for (i in 0 until childCount) {
            val dot = GradientDrawable()
            dot.shape = GradientDrawable.OVAL
            dot.setColor(colors[i])
            if (i == selectedIndex) dot.setStroke((3 * resources.displayMetrics.density).toInt(), Color.WHITE)
            getChildAt(i).background = dot
        }
    }
}
