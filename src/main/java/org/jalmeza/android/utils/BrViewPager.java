/*
 * Extends ViewPager so page swiping can be turned off at runtime, while page changes made from
 * code are not affected. Exceptions thrown while the pager decides whether to intercept are
 * reported and treated as not intercepting.
 */
package org.jalmeza.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import org.jalmeza.android.analytics.BrAnalytics;

public final class BrViewPager extends ViewPager {

    public BrViewPager(@NonNull Context context,
                       @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean swipeEnabled = true;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is off, every touch event is reported as unhandled.
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits, so the parent logic does not run at all while swiping is off.
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            BrAnalytics.trackException(e);
            return false;
        }
    }
}
