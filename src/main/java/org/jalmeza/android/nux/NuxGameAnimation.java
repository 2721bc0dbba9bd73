/*
 * Starts one animation per game object image. Each image gets its own animator resource, inflated
 * from the resource and pointed at its view in the layout, and all of them start together.
 */
package org.jalmeza.android.nux;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.R;

public final class NuxGameAnimation extends NuxAnimation {

  public NuxGameAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  void startAnimation() {
    final Context context = getContext();
    for (final GameObject gameObj : GameObject.values()) {
      // A new animator is inflated for each object, so every resource drives only its own target
      // view.
      final Animator objAnim = AnimatorInflater.loadAnimator(context, gameObj.animator);
      objAnim.setTarget(findViewById(gameObj.view));
      objAnim.start();
    }
  }

  private enum GameObject {
    /**
     * Each constant pairs a view id in the layout with its animator resource. A new object needs
     * both, or findViewById yields no target.
     */
    DIE      (R.id.imgNuxAnimationGameDie,      R.animator.nux_animation_gamedie),
    PYRAMID  (R.id.imgNuxAnimationGamePyramid,  R.animator.nux_animation_gamepyramid),
    DODECA   (R.id.imgNuxAnimationGameDodeca,   R.animator.nux_animation_gamedodeca),
    MARBLE0  (R.id.imgNuxAnimationGameMarble0,  R.animator.nux_animation_gamemarble0),
    MARBLE1  (R.id.imgNuxAnimationGameMarble1,  R.animator.nux_animation_gamemarble1),
    MARBLE2  (R.id.imgNuxAnimationGameMarble2,  R.animator.nux_animation_gamemarble2),
    BAG      (R.id.imgNuxAnimationGameBag,      R.animator.nux_animation_gamebag),
    KLEIN    (R.id.imgNuxAnimationGameKlein,    R.animator.nux_animation_gameklein);

    @IdRes private final int view;
    @AnimatorRes private final int animator;

    GameObject(@IdRes int view, @AnimatorRes int animator) {
      this.view = view;
      this.animator = animator;
    }
  }
}
