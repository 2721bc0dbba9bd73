/*
 * Loops a paint drop falling onto a ripple that then spreads. The drop animator and the ripple
 * animator each restart the other when they end. Setup waits for layout, because the fall distance
 * depends on where the ripple view sits. Detaching from the window pauses the loop by cancelling
 * both animators. Reattaching resumes it through the stored restart action.
 */
package org.jalmeza.android.nux;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;

public final class NuxPaintbrushAnimation extends NuxAnimation {

  /**
   * Both animators are kept so that detaching can cancel them. They stay null until the first
   * layout has built them.
   */
  private Animator loopDropAnimator;
  private AnimatorSet loopRippleAnimator;
  /**
   * Resets visibility to show the drop, then restarts the loop from the fall.
   */
  private Runnable loopRestart;
  /**
   * Checked in both end listeners. Cancelling an animator also calls onAnimationEnd, so without
   * this flag a cancel would immediately restart the loop.
   */
  private boolean loopPaused;

  public NuxPaintbrushAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Resumes only after a detach; the first attach leaves startAnimation to start the loop.
    if (loopPaused) {
      loopPaused = false;
      if (loopRestart != null) {
        loopRestart.run();
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Set before cancelling, so the end callbacks that cancel triggers see the pause and do not
    // chain.
    loopPaused = true;
    if (loopDropAnimator != null) {
      loopDropAnimator.cancel();
      // Both fields are assigned together, so checking one is enough.
      loopRippleAnimator.cancel();
    }
    super.onDetachedFromWindow();
  }

  @SuppressWarnings("ResourceType")
  @Override
  void startAnimation() {
    final Context context = getContext();
    final DisplayMetrics dm = context.getResources().getDisplayMetrics();
    final View container = findViewById(R.id.containerNuxAnimationPaintbrush);
    final View dropView = container.findViewById(R.id.imgNuxAnimationPaintbrushDrop);
    final View rippleView = container.findViewById(R.id.vNuxAnimationPaintbrushRipple);

    final AnimatorSet rippleAnimator =
        (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.nux_animation_ripple);

    // Built inside a layout callback because the fall distance reads rippleView.getBottom(), which
    // is 0 before layout.
    getViewTreeObserver().addOnGlobalLayoutListener(new BrUi.BrGlobalLayoutListener(this) {
      @Override protected void onLayout() {
        // The drop stops 36dp above the ripple's bottom edge: with a bottom of 400px at density 2,
        // it translates to 400 − 72 = 328px.
        final float paintBrushTranslateY = rippleView.getBottom() - BrUi.dp2px(dm, 36);

        final Animator dropAnimator =
            ObjectAnimator.ofFloat(dropView, "translationY", paintBrushTranslateY);
        dropAnimator.setDuration(750);
        dropAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
        // The drop and the ripple restart each other when they end, so the loop runs while the
        // view stays attached.
        dropAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            dropView.setVisibility(INVISIBLE);
            rippleView.setVisibility(VISIBLE);
            if (!loopPaused) {
              rippleAnimator.start();
            }
          }
        });

        rippleAnimator.setTarget(rippleView);
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            rippleView.setVisibility(INVISIBLE);
            dropView.setVisibility(VISIBLE);
            if (!loopPaused) {
              dropAnimator.start();
            }
          }
        });

        // Relies on the first child of the ripple set being an integer width animator. Height
        // follows at half the width, so a width of 120 gives a height of 60.
        final ValueAnimator widthAnim = (ValueAnimator) rippleAnimator.getChildAnimations().get(0);
        widthAnim.addUpdateListener(animation -> {
          final int width = (Integer) animation.getAnimatedValue();
          final RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)
              rippleView.getLayoutParams());
          lp.width = width;
          lp.height = width / 2;
          rippleView.setLayoutParams(lp);
        });

        loopDropAnimator = dropAnimator;
        loopRippleAnimator = rippleAnimator;
        loopRestart = () -> {
          rippleView.setVisibility(INVISIBLE);
          dropView.setVisibility(VISIBLE);
          dropAnimator.start();
        };
        // If the view was detached before layout, the loop does not start here; onAttachedToWindow
        // later starts it through loopRestart.
        if (!loopPaused) {
          dropAnimator.start();
        }
      }
    });
  }
}
