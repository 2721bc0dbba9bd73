/*
 * Paints a parallax star field behind a ScrollView's content. A static table of random positions
 * and depths is filled once per process and shared by every instance. A one-shot layout listener
 * records the child's size. onScrollChanged adds up the vertical scroll, and onDraw places each
 * star from its fractions, the child size and that scroll. Drawing before the first layout uses a
 * width and height of 0, so every star lands at the origin.
 */
package org.jalmeza.android.payment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import java.util.Random;

/** Draws white stars randomly on a scrollable parent, giving the illusion of motion. */
public final class StarryScrollView extends ScrollView {
    private static final int N_STARS = 300;
    /**
     * Each row holds x and y as fractions of the child's size and a depth factor; every value
     * comes from nextFloat, so each lies in [0, 1).
     */
    private static final float[][] STARS = new float[N_STARS][3];
    private static final int X_INDEX = 0, Y_INDEX = 1, DEPTH_INDEX = 2;
    private static final int RADIUS = 5;

    private final Paint star = new Paint();
    /**
     * scroll is the running total of vertical scroll deltas; width and height are the child's
     * size, set once after the first layout.
     */
    private int scroll, width, height;

    public StarryScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        star.setStyle(Paint.Style.FILL);
        star.setColor(0xffffffff);
        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View v,
                    int left,
                    int top,
                    int right,
                    int bottom,
                    int oldLeft,
                    int oldTop,
                    int oldRight,
                    int oldBottom
            ) {
                // The first child is cast to ViewGroup, so the content must be a ViewGroup. The
                // listener removes itself, so later resizes keep the first size.
                ViewGroup child = (ViewGroup) getChildAt(0);
                width = child.getWidth();
                height = child.getHeight();
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int prevX, int prevY) {
        super.onScrollChanged(newX, newY, prevX, prevY);
        // The running total adds each delta, so it tracks the current offset from where scrolling
        // began.
        scroll += (newY - prevY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scaledY;
        /*
         * Redraw each star every time so they keep their position across
         * orientation changes. We scale by a value between 0 and 1
         * to get a weird depth effect and make stars look farther away
         * scroll more slowly.
         */
        for (int j = 0; j < N_STARS; j++) {
            // Deeper stars shift by a larger share of the scroll. Example: y 0.1, height 1000,
            // depth 0.5, scroll 400 gives 100 - 200 = -100, which wraps to 900.
            scaledY = STARS[j][Y_INDEX] * height - STARS[j][DEPTH_INDEX] * scroll;
            if (scaledY < 0) {
                scaledY += height;
            }
            // The radius grows with the depth factor up to RADIUS pixels, so stars that move
            // faster are also drawn larger.
            canvas.drawCircle(
                    STARS[j][X_INDEX] * width,
                    scaledY,
                    STARS[j][DEPTH_INDEX] * RADIUS,
                    star
            );
        }
    }

    // Randomize star locations once.
    static {
        Random r = new Random();
        for (int i = 0; i < N_STARS; i++) {
            STARS[i][X_INDEX] = r.nextFloat();
            STARS[i][Y_INDEX] = r.nextFloat();
            STARS[i][DEPTH_INDEX] = r.nextFloat();
        }
    }
}
