/*
 * Starts eight game-piece images moving at the same time. Each piece has its own animator
 * resource, which is inflated and aimed at the view with the matching id. The resources decide the
 * motion and timing.
 */
package org.jalmeza.android.ui.nux.views

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import org.jalmeza.android.R

class NuxGameAnimation @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : NuxAnimation(
    context,
    attrs,
    defStyleAttr
) {

  override fun startAnimations() {
    this.animateGamePiece(R.id.imgNuxAnimationGameDie,
      animatorRes = R.animator.nux_animation_gamedie)
    this.animateGamePiece(R.id.imgNuxAnimationGamePyramid,
      animatorRes = R.animator.nux_animation_gamepyramid)
    this.animateGamePiece(R.id.imgNuxAnimationGameDodeca,
      animatorRes = R.animator.nux_animation_gamedodeca)
    this.animateGamePiece(R.id.imgNuxAnimationGameMarble0,
      animatorRes = R.animator.nux_animation_gamemarble0)
    this.animateGamePiece(R.id.imgNuxAnimationGameMarble1,
      animatorRes = R.animator.nux_animation_gamemarble1)
    this.animateGamePiece(R.id.imgNuxAnimationGameMarble2,
      animatorRes = R.animator.nux_animation_gamemarble2)
    this.animateGamePiece(R.id.imgNuxAnimationGameBag,
      animatorRes = R.animator.nux_animation_gamebag)
    this.animateGamePiece(R.id.imgNuxAnimationGameKlein,
      animatorRes = R.animator.nux_animation_gameklein)
  }

  /**
   * The resource must inflate to an ObjectAnimator or the cast throws ClassCastException. The
   * target is set before start so the animated properties apply to that view.
   */
  private fun animateGamePiece(viewId: Int, animatorRes: Int) {
    (AnimatorInflater.loadAnimator(context, animatorRes) as ObjectAnimator)
      .apply {
        this.target = findViewById(viewId)
        this.start()
      }
  }
}
