/*
 * Fades an optional title view in when a RecyclerView's vertical scroll offset goes past
 * scrollThreshold, and fades it out again at or below it. The view starts fully transparent. Two
 * flags make each crossing of the threshold start just one 250 ms animation, rather than one per
 * scroll event.
 */
package com.syvinor.shake.internal

import android.animation.ValueAnimator
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

internal class TextFadeScrollListener(
    private val titleView: TextView?,
    private val scrollThreshold: Int = 130,
) : RecyclerView.OnScrollListener() {

    /**
     * Both flags start in the not-visible state, matching the zero alpha set in init. Each branch
     * of onScrolled flips both flags together.
     */
    private var visible = false
    private var hidden = true

    init {
        titleView?.alpha = 0f
    }

    private fun animateIn() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            addUpdateListener { this@TextFadeScrollListener.updateAlphaIn(it) }
        }.start()
    }

    private fun animateOut() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 250
            addUpdateListener { this@TextFadeScrollListener.updateAlphaOut(it) }
        }.start()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // With the default threshold of 130, an offset of 131 starts a fade-in and an offset of
        // 130 or less starts a fade-out. For example, scrolling to 200 and then back to 100 runs
        // exactly one of each.
        val offset = recyclerView.computeVerticalScrollOffset()

        // Check if we should show/hide the title
        if (offset - scrollThreshold > 0 && !visible) {
            visible = true
            hidden = false
            animateIn()
        }

        // Check if we should show/hide the title
        if (offset - scrollThreshold <= 0 && !hidden) {
            visible = false
            hidden = true
            animateOut()
        }
    }

    private fun updateAlphaIn(animator: ValueAnimator) {
        // A null title view is allowed, and animation frames are then ignored.
        val titleView = titleView ?: return
        titleView.alpha = animator.animatedValue as Float
    }

    private fun updateAlphaOut(animator: ValueAnimator) {
        val titleView = titleView ?: return
        titleView.alpha = animator.animatedValue as Float
    }

    companion object
}
