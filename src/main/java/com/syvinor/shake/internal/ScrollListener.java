/*
 * Turns every scroll callback into onScrollEvent and returns true, which marks the scroll as
 * consumed.
 */
package com.syvinor.shake.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class ScrollListener extends GestureDetector.SimpleOnGestureListener {
    public abstract void onScrollEvent();

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        onScrollEvent();
        return true;
    }
}
