/*
 * Tunes AppBarLayout's scroll behavior so that flings stop when the app bar cannot move any
 * further. After the parent handles each nested scroll or pre-scroll, stopNestedScrollIfNeeded
 * checks the direction and the current offset. If a non-touch (fling) scroll is pushing into a bar
 * that is already fully expanded or fully collapsed, it stops that fling on the scrolling target.
 */
package org.jalmeza.android.utils;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class FixedAppBarLayoutBehavior extends AppBarLayout.Behavior {

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               AppBarLayout child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type);
        // The unconsumed vertical amount is what would keep pushing into the bar.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed,
                                  int type) {
        super.onNestedPreScroll(coordinatorLayout,
                child, target,
                dx, dy,
                consumed,
                type);
        // The check runs after the parent's pre-scroll, so it sees the offset that the parent just
        // updated.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy,
                                          AppBarLayout child,
                                          View target,
                                          int type) {
        // Touch scrolls are left alone. Only flings are stopped.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            // The offset is 0 when the bar is fully expanded and -totalScrollRange when it is
            // fully collapsed. For example, with a range of 200 and an offset of -200, a dy of 15
            // stops the fling, while a dy of -15 would not.
            if ((dy < 0 && currentOffset == 0)
                    || (dy > 0 && currentOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
