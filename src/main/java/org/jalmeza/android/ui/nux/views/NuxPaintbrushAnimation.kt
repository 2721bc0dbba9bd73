/*
 * Loops a paint drop falling onto a ripple that then widens, for as long as the view stays
 * attached. playAnimation waits for a completed layout and then wires up two inflated animators.
 * Detaching sets loopPaused and cancels both animators. Reattaching clears the flag and calls
 * loopRestart, which playAnimation stored, so the loop begins again from the drop.
 */
package org.jalmeza.android.ui.nux.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat

import app.core.main.ui.nux.views.NuxAnimationView

import org.jalmeza.android.R

import t.m.j_2

class NuxPaintbrushAnimation
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NuxAnimationView(context, attrs, defStyleAttr) {
    // Both animators of the current loop, kept so that a detach can cancel them; this list stays
    // empty until startRipple has run.
    private var loopAnimators: List<Animator> = emptyList()
    // Resets visibility and starts the drop again. It stays null until startRipple has run, so an
    // attach before that point restarts nothing.
    private var loopRestart: (() -> Unit)? = null
    // True while detached. Animator.cancel also delivers onAnimationEnd, so each end listener
    // checks this flag; without it, a cancel would start the other animator again.
    private var loopPaused = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only resumes a loop that a detach stopped, so the first attach does not start a second
        // drop alongside the one playAnimation starts.
        if (loopPaused) {
            loopPaused = false
            loopRestart?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        // The flag is raised before cancelling, so the end callbacks that cancel triggers already
        // see the pause.
        loopPaused = true
        loopAnimators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    // Drop and ripple alternate in a loop while the view stays attached: each animator's end
    // listener hides its own view, shows the other view and starts the other animator.
    override fun playAnimation() {
        val dropView =
            findViewById<NuxPaintbrushAnimation>(R.id.containerNuxAnimationPaintbrush)
                .findViewById<ImageView>(R.id.imgNuxAnimationPaintbrushDrop)
        val rippleView = findViewById<NuxPaintbrushAnimation>(R.id.containerNuxAnimationPaintbrush)
            .findViewById<View>(R.id.vNuxAnimationPaintbrushRipple)
        val rippleAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.nux_animation_ripple
        ) as AnimatorSet
        rippleAnimator.setTarget(rippleView)

        // The drop falls onto the ripple, the ripple expands, then the drop falls again.
        val startRipple = {
            val dropAnimator = AnimatorInflater.loadAnimator(
                context, R.animator.nux_animation_paintbrush_drop
            ) as ObjectAnimator
            dropAnimator.setFloatValues(rippleView.bottom - j_2.a(this, 36))
            dropAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                // Hands over from drop to ripple. The ripple AnimatorSet is inflated once per
                // playAnimation call and reused on every pass.
                override fun onAnimationEnd(animator: Animator) {
                    dropView.visibility = View.INVISIBLE
                    rippleView.visibility = View.VISIBLE
                    if (!loopPaused) rippleAnimator.start()
                }

                override fun onAnimationCancel(animator: Animator) {}
            })

            rippleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                // Restores the drop-visible state that loopRestart also sets, so every pass starts
                // from the same visibility.
                override fun onAnimationEnd(animator: Animator) {
                    rippleView.visibility = View.INVISIBLE
                    dropView.visibility = View.VISIBLE
                    if (!loopPaused) dropAnimator.start()
                }

                override fun onAnimationCancel(animator: Animator) {}
            })

            (rippleAnimator.childAnimations.first() as ValueAnimator).addUpdateListener { valueAnimator ->
                val animatedValue = j_2.a(valueAnimator)
                // Reassigning layoutParams makes the ripple re-measure on each frame. The height
                // is half the animated width, for example 120 gives 120 by 60.
                rippleView.layoutParams = (rippleView.layoutParams as ViewGroup.LayoutParams).apply {
                    width = animatedValue
                    height = animatedValue / 2
                }
            }

            loopAnimators = listOf(dropAnimator, rippleAnimator)
            loopRestart = {
                rippleView.visibility = View.INVISIBLE
                dropView.visibility = View.VISIBLE
                dropAnimator.start()
            }
            if (!loopPaused) dropAnimator.start()
        }

        // rippleView.bottom sets the drop's end value, so the loop waits until layout has
        // finished. The listener removes itself, so startRipple runs only once.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    startRipple()
                }
            })
        } else {
            // The view is already laid out, so the ripple's bottom is current and the loop can
            // start straight away.
            startRipple()
        }
    }
}
