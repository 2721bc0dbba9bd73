/*
 * A ViewPager whose swiping can be turned off with swipeEnabled, and whose touch and page-change
 * entry points log exceptions through ActivityUtils.logException instead of letting them
 * propagate. With swiping off, neither interception nor touch handling reaches the superclass, so
 * events pass through unclaimed.
 */
package org.jalmeza.android.ui.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jalmeza.android.util.ActivityUtils;

public final class BrViewPager extends ViewPager {
    public boolean swipeEnabled = true;

    public BrViewPager(Context context) {
        this(context, null);
    }

    public final boolean getSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null) {
            boolean z = false;
            try {
                // The && skips the superclass entirely while swiping is off. A thrown exception
                // leaves z false, so the event is not claimed.
                z = this.swipeEnabled && super.onInterceptTouchEvent(motionEvent);
            } catch (Exception e) {
                ActivityUtils.logException(this, e);
            }
            return Intrinsics.areEqual(z, (Object) true);
        }
        Intrinsics.throwParameterIsNullException("ev");
        throw null;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null) {
            boolean z = false;
            try {
                z = this.swipeEnabled && super.onTouchEvent(motionEvent);
            } catch (Exception e) {
                ActivityUtils.logException(this, e);
            }
            return Intrinsics.areEqual(z, (Object) true);
        }
        Intrinsics.throwParameterIsNullException("ev");
        throw null;
    }

    @Override
    public void setCurrentItem(int item) {
        try {
            // mPopulatePending is cleared first so the switch populates pages now. This
            // one-argument form animates only after the first layout.
            mPopulatePending = false;
            setCurrentItemInternal(item, !mFirstLayout, false);
        } catch (IllegalArgumentException | IllegalStateException e) {
            ActivityUtils.logException(this, e);
        }
    }

    public final void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        try {
            this.mPopulatePending = false;
            setCurrentItemInternal(item, smoothScroll, false);
        } catch (IllegalArgumentException | IllegalStateException e) {
            ActivityUtils.logException(this, e);
        }
    }

    public BrViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Default-argument constructor: bit 2 of the mask means the caller omitted attributeSet, so i
     * = 2 gives null and i = 0 keeps the passed set.
     */
    public BrViewPager(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /**
     * Runs block and logs the same two exception types that the setCurrentItem overrides catch.
     */
    private final void setCurrentItemSafely(Function0<Unit> block) {
        try {
            block.invoke();
        } catch (IllegalArgumentException | IllegalStateException e) {
            ActivityUtils.logException(this, e);
        }
    }
}
