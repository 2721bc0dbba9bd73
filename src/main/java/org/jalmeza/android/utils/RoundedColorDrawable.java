/*
 * Fills a rectangle of a fixed size with one color and rounded corners, on a ColorDrawable.
 */
package org.jalmeza.android.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

public final class RoundedColorDrawable extends ColorDrawable {

    private final Paint paint;
    private final RectF rect;
    private final float radius;

    public RoundedColorDrawable(@ColorInt int color,
                                float width,
                                float height,
                                float radius) {
        super(color);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The size is fixed at construction and placed at (0, 0). draw never reads getBounds, so
        // setBounds does not move or resize the shape.
        rect = new RectF(0, 0, width, height);
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect,
                radius,
                radius,
                paint);
    }
}
