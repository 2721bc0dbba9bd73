/*
 * Scroll view that can be pulled down past its top by a set height and springs back on release,
 * with the platform's top glow suppressed. overScrollBy widens the allowed overscroll only at or
 * above the top, onOverScrolled records whether the content sits above zero, and onTouchEvent uses
 * that flag to scroll back to 0 when the finger lifts.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EdgeEffect;
import android.widget.ScrollView;

import java.lang.reflect.Field;

public final class OverScrollView extends ScrollView {
    private static final String TOP_EDGE_EFFECT_FIELD = "mEdgeGlowTop";

    private int overScrollHeight;
    private boolean isOverScrolled;
    private EdgeEffect topEdgeEffect;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads ScrollView's private top glow through reflection; if the field is missing or
        // inaccessible, the view keeps the normal glow.
        try {
            final Field topEdgeEffectField
                    = ScrollView.class.getDeclaredField(TOP_EDGE_EFFECT_FIELD);
            if (topEdgeEffectField != null) {
                topEdgeEffectField.setAccessible(true);
                topEdgeEffect = (EdgeEffect) topEdgeEffectField.get(this);
            }
        } catch (Exception ignored) {}
    }

    public void setOverScrollHeight(int height) {
        overScrollHeight = height;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isOverScrolled) {
            isOverScrolled = false;
            smoothScrollTo(0, 0);
            return true;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException|IllegalStateException exc) {
            return false;
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Example: with overScrollHeight 200, a downward pull at scrollY 0 (deltaY negative) may
        // go up to 200 px above the top, while scrolling elsewhere uses the passed limit.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isOverScrolled || (scrollY <= 0 && deltaY < 0)? overScrollHeight : maxOverScrollY,
                isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        isOverScrolled = scrollY < 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (topEdgeEffect != null) {
            // Finishing the glow on every draw keeps it from being shown.
            topEdgeEffect.finish();
        }
    }
}
