/*
 * Linear container that hides a registered streak notice whenever a touch inside it ends.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SolvableLayout extends LinearLayout {

  private View streakNotif;

  public SolvableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setStreakNotif(View streakNotif) {
    this.streakNotif = streakNotif;
  }

  /**
   * Only observes the touch: the superclass result is returned, so children still get the event,
   * and nothing is hidden until setStreakNotif supplies a view.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP && streakNotif != null) {
      if (streakNotif.getVisibility() == View.VISIBLE) {
        streakNotif.setVisibility(View.GONE);
      }
    }
    return super.onInterceptTouchEvent(event);
  }
}
