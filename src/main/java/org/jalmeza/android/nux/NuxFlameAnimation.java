/*
 * Animates three flame images from one shared animator resource. Each update widens the flame as
 * it shortens it, and the reverse. The three flames run with different durations, so they drift
 * out of step.
 */
package org.jalmeza.android.nux;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.R;

public final class NuxFlameAnimation extends NuxAnimation {

  /**
   * Height scales by 2.3 minus the width factor: a factor of 1.0 gives width ×1.0 and height ×1.3,
   * and a factor of 1.3 gives width ×1.3 and height ×1.0.
   */
  private static final float HEIGHT_ADJUST = 2.3f;

  public NuxFlameAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("ResourceType")
  @Override
  void startAnimation() {
    final Context context = getContext();
    for (final Flame flame : Flame.values()) {
      final View flameView = findViewById(flame.id);
      final ValueAnimator flameAnim =
          (ValueAnimator) AnimatorInflater.loadAnimator(context, R.animator.nux_animation_flame);
      flameAnim.setTarget(flameView);
      flameAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        // The base size is captured once from the measured size and then kept fixed, so repeated
        // updates scale from the original size and do not compound.
        private int width;
        private int height;
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          // Until the view has been measured, its sizes read 0. Those updates are skipped, and
          // capture is retried on the next frame.
          if (width == 0 || height == 0) {
            width = flameView.getMeasuredWidth();
            height = flameView.getMeasuredHeight();
            return;
          }
          float factor = (float) animation.getAnimatedValue();
          final FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) flameView.getLayoutParams());
          lp.width = (int) (factor * width);
          lp.height = (int) ((HEIGHT_ADJUST - factor) * height);
          flameView.setLayoutParams(lp);
        }
      });
      flameAnim.setDuration(flame.duration);
      flameAnim.start();
    }
  }

  private enum Flame {
    /**
     * Durations of 300, 275 and 250 ms keep the three flames from pulsing together.
     */
    YELLOW(R.id.imgNuxAnimationFlameYellow, 300),
    ORANGE(R.id.imgNuxAnimationFlameOrange, 275),
    RED(R.id.imgNuxAnimationFlameRed, 250);

    @IdRes private final int id;
    private final long duration;

    Flame(@IdRes int id, long duration) {
      this.id = id;
      this.duration = duration;
    }
  }
}
