/*
 * Base for slide animation views: a FrameLayout whose subclasses each start their own animation in
 * startAnimation.
 */
package org.jalmeza.android.nux;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class NuxAnimation extends FrameLayout {

  public NuxAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  abstract void startAnimation();
}
