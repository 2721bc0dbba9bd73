/*
 * Extends ScrollView so scrolling can be switched off at runtime, and so the content can be pushed
 * down by a top inset. With scrolling off, the view neither steals touches from its children nor
 * starts a drag on its own. Errors thrown by the platform's touch handling are absorbed.
 */
package org.jalmeza.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Px;

public class BrScrollView extends ScrollView {

    public BrScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this returns false, so child views keep receiving the whole gesture.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    public void insetTop(@Px int inset, boolean shift) {
        // Only the top padding is kept: left, right and bottom are set to 0.
        setPadding(0, inset, 0, 0);
        // Scrolling by the same amount keeps the visible content where it was on screen after the
        // padding pushes it down.
        if (shift)
            scrollBy(0, inset);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing ACTION_DOWN means this view never claims the gesture, so its later events go
        // elsewhere.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !scrollEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // The exception is swallowed and the event is reported as unhandled.
            return false;
        }
    }
}
