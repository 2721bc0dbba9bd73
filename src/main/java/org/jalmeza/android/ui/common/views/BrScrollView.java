/*
 * A vertical NestedScrollView whose scrolling can be switched off at runtime through
 * scrollEnabled. When it is off, onInterceptTouchEvent never claims a gesture and onTouchEvent
 * refuses each new ACTION_DOWN, so touches go to children or stay unhandled. When it is on,
 * interception follows the parent's own logic on its inherited drag state. applyTopInset sets a
 * top padding and can scroll by the same amount.
 */
package org.jalmeza.android.ui.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class BrScrollView extends NestedScrollView {
    /**
     * Read on every touch event, so a change through setScrollEnabled takes effect from the next
     * event.
     */
    public boolean scrollEnabled;

    public BrScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.scrollEnabled = true;
    }

    /**
     * Replaces all padding with just a top inset. When scrollContent is true, the view also
     * scrolls down by the inset, within its scroll range, to offset the shift the padding gives
     * the content.
     */
    public final void applyTopInset(int paddingTop, boolean scrollContent) {
        setPadding(0, paddingTop, 0, 0);
        if (scrollContent) {
            scrollBy(0, paddingTop);
        }
    }

    // Same interception as NestedScrollView, but only while scrolling is enabled.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev == null) {
            Intrinsics.throwParameterIsNullException("event");
            throw null;
        } else if (!this.scrollEnabled) {
            return false;
        } else {
            int action = ev.getAction();
            // A raw ACTION_MOVE (2) while a drag is already under way keeps the gesture without
            // any further checks.
            if (action == 2 && this.mIsBeingDragged) {
                return true;
            }
            int action2 = action & 255;
            if (action2 == 0) {
                int y2 = (int) ev.getY();
                int x = (int) ev.getX();
                boolean inChild = false;
                if (getChildCount() > 0) {
                    int scrollY = getScrollY();
                    View childAt = getChildAt(0);
                    // Hit test against the first child, shifted by the scroll offset: with scrollY
                    // 500 and a child spanning 0 to 2000, a touch counts for y from -500 up to
                    // 1500.
                    inChild = y2 >= childAt.getTop() - scrollY && y2 < childAt.getBottom() - scrollY
                            && x >= childAt.getLeft() && x < childAt.getRight();
                }
                if (!inChild) {
                    this.mIsBeingDragged = false;
                    recycleVelocityTracker();
                } else {
                    this.mLastMotionY = y2;
                    this.mActivePointerId = ev.getPointerId(0);
                    VelocityTracker velocityTracker = this.mVelocityTracker;
                    if (velocityTracker == null) {
                        this.mVelocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    this.mVelocityTracker.addMovement(ev);
                    this.mScroller.computeScrollOffset();
                    // If a fling is still running, the down event catches it and the gesture is
                    // claimed at once.
                    this.mIsBeingDragged = !this.mScroller.isFinished();
                    startNestedScroll(2, 0);
                }
            } else if (action2 == 1 || action2 == 3) {
                this.mIsBeingDragged = false;
                this.mActivePointerId = -1;
                recycleVelocityTracker();
                // springBack returns true when the offset lies outside 0 to getScrollRange and an
                // animation back into range has started.
                if (this.mScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll(0);
            } else if (action2 == 2) {
                int activePointerId = this.mActivePointerId;
                if (activePointerId != -1) {
                    int findPointerIndex = ev.findPointerIndex(activePointerId);
                    if (findPointerIndex == -1) {
                        Log.e("NestedScrollView", "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    } else {
                        int y = (int) ev.getY(findPointerIndex);
                        // A move becomes a drag once it passes the touch slop while no nested
                        // child is scrolling vertically (axis flag 2). With a slop of 16, a move
                        // from y 100 to 120 qualifies.
                        if (Math.abs(y - this.mLastMotionY) > this.mTouchSlop && (getNestedScrollAxes() & 2) == 0) {
                            this.mIsBeingDragged = true;
                            this.mLastMotionY = y;
                            initVelocityTrackerIfNotExists();
                            this.mVelocityTracker.addMovement(ev);
                            this.mNestedYOffset = 0;
                            ViewParent parent = getParent();
                            if (parent != null) {
                                // Stops ancestors from taking the rest of this gesture.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                }
            } else if (action2 == 6) {
                // ACTION_POINTER_UP (6) hands tracking to another pointer when the active one
                // lifts.
                onSecondaryPointerUp(ev);
            }
            return this.mIsBeingDragged;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            boolean z = false;
            // Only ACTION_DOWN is refused. Once the down is not consumed, the view does not
            // receive the rest of that gesture.
            if (!this.scrollEnabled && event.getAction() == 0) {
                return false;
            }
            // Any exception from the superclass is swallowed, and the event is reported as not
            // consumed.
            try {
                z = super.onTouchEvent(event);
            } catch (Exception unused) {
            }
            return z;
        }
        Intrinsics.throwParameterIsNullException("event");
        throw null;
    }

    public final void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
