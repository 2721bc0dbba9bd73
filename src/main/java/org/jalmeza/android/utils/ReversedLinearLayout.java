/*
 * Draws a LinearLayout's children in reverse order, so earlier children are painted on top where
 * they overlap. Measuring and placement stay in their normal order.
 */
package org.jalmeza.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public final class ReversedLinearLayout extends LinearLayout {

    public ReversedLinearLayout(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With 3 children, draw step 0 takes child 2 and step 2 takes child 0.
        return childCount - 1 - i;
    }
}
