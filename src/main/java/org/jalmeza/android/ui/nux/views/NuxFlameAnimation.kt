/*
 * Animates three stacked flame images with the same inflated animator at different durations of
 * 300, 275 and 250 ms, so the layers drift out of step. Each update resizes a view's layout params
 * so that width follows the animated value while height follows 2.3 minus it, making the flame
 * widen as it shortens.
 */
package org.jalmeza.android.ui.nux.views

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import org.jalmeza.android.R

class NuxFlameAnimation @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : NuxAnimation(
    context,
    attrs,
    defStyleAttr
) {

  override fun startAnimations() {
    this.animateFlame(R.id.imgNuxAnimationFlameYellow,
      duration = 300)
    this.animateFlame(R.id.imgNuxAnimationFlameOrange,
      duration = 275)
    this.animateFlame(R.id.imgNuxAnimationFlameRed,
      duration = 250)
  }

  private fun animateFlame(viewId: Int, duration: Long) {
    val targetView = findViewById<View>(viewId)
    val flameAnimator = AnimatorInflater.loadAnimator(context,
      R.animator.nux_animation_flame) as ValueAnimator
    flameAnimator.target = targetView
    flameAnimator.duration = duration

    // Zero means the view had not been measured yet. The else branch keeps sampling the measured
    // size until both sides are non-zero. Every later update scales from that fixed base rather
    // than from the already changed size, so the changes do not compound. For a base of 100 by 200
    // px, a value of 1.0 gives 100 px wide by 260 px high.
    var animatorStartWidth = 0
    var animatorStartHeight = 0
    // Until the view has been measured, updates only record its size; later ones scale from it
    flameAnimator.addUpdateListener { animator ->
      if (animatorStartWidth != 0 && animatorStartHeight != 0) {
        val animatorValue = animator.animatedValue as Float
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout with the new size.
        targetView.layoutParams = targetView.layoutParams.apply {
          width = (animatorStartWidth * animatorValue).toInt()
          height = (animatorStartHeight * (2.3f - animatorValue)).toInt()
        }
      } else {
        animatorStartWidth = targetView.measuredWidth
        animatorStartHeight = targetView.measuredHeight
      }
    }
    flameAnimator.start()
  }

  companion object
}
