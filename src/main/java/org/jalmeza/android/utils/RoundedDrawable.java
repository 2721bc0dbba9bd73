/*
 * Draws a bitmap clipped to a rounded rectangle by painting it through a BitmapShader.
 */
package org.jalmeza.android.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

@Deprecated
public final class RoundedDrawable extends BitmapDrawable {

    private final Paint paint;
    private final RectF rect;
    private final float radius;

    public RoundedDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels if the rectangle is larger than the bitmap.
        BitmapShader shader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // The corner radius is half the width, so a 100x100 bitmap is drawn as a circle of radius
        // 50, and a wider bitmap as a pill shape.
        this.radius = getIntrinsicWidth() / 2f;
        // The rectangle uses the intrinsic size starting at (0, 0), not the drawable's bounds.
        rect = new RectF(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect,
                radius,
                radius,
                paint);
    }
}
