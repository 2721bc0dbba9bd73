/*
 * Draws a chapter's progress as a ring. A finished chapter gets a full ring with a check mark.
 * Otherwise a pie wedge is drawn over a background disk, with "completed/total" text in the
 * middle. setProgress stores the counts and the formatted text, then requests a redraw. onDraw
 * computes sizes once, on the first draw that has a measured width, then paints. The ring and the
 * check notch are made by erasing pixels with a CLEAR paint, which relies on the software layer
 * set in the constructor.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import org.jalmeza.android.R;
import org.jalmeza.android.Util;

/** View to display course curriculum chapter progress. */
public final class ChapterProgress extends View {

    /**
     * The fraction of the text height by which the baseline is lifted, so the text looks
     * vertically centred.
     */
    private static final float Y_CORRECTION_FACTOR = .1f;

    // widest expected progress string, used to pick the text size
    private static final String SAMPLE_PROGRESS_FOR_MEASUREMENT = "00/00";

    /**
     * The ring thickness in pixels, read from styleable index 1 with a default of 16. It is also
     * the unit used to scale the check mark.
     */
    private final int strokeWidth;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A paint with the CLEAR transfer mode; drawing with it erases pixels, which cuts the ring's
     * hole and the check mark's notch.
     */
    private final Paint blankPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The check mark is this rectangle minus checkHoleRect, which leaves an L shape; the L is then
     * rotated -45 degrees.
     */
    private final RectF checkRect = new RectF();
    private final RectF checkHoleRect = new RectF();

    private int completed;
    private int total;
    private String progress;

    // pre-calculated when we have width
    private int size;
    /**
     * Used to centre the text horizontally. A value of 0 also means the font size has not been
     * chosen yet.
     */
    private float progressTextWidth;
    private float progressTextHeight;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public ChapterProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a =
                context.getTheme().obtainStyledAttributes(
                        attrs, R.styleable.ChapterProgress, 0, 0);
        try {
            // Styleable index 0 holds the text colour, with opaque black as the default.
            textPaint.setColor(a.getColor(0, 0xFF000000));
            strokeWidth = a.getDimensionPixelSize(1, 16);
        } finally {
            a.recycle();
        }

        Resources res = context.getResources();
        backgroundPaint.setColor(Util.getColor(res, R.color.quiz_progress_background));
        progressPaint.setColor(Util.getColor(res, R.color.highlight));

        // The software layer gives the view its own offscreen bitmap, so the CLEAR paint erases
        // only this view's pixels and not what lies behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        blankPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Call to set/update curriculum chapter progress. */
    void setProgress(int completed, int total) {
        this.completed = completed;
        this.total = total;
        progress = Util.format(getContext(), R.string.chapter_progress, completed, total);
        // A total of 0 hides the view while keeping its layout space, and onDraw then draws
        // nothing.
        setVisibility(this.total == 0 ? INVISIBLE : VISIBLE);
        invalidate();
    }

    private void calculateMeasurements(){
        // The measured width is used for both axes, so the drawing assumes a square view.
        size = getMeasuredWidth();

        // The font size is picked once. Starting from 51 and stepping down by 1, the first size at
        // which "00/00" fits inside size minus two strokes is kept. For example, size 200 and
        // stroke 16 give maxWidth 168.
        if (progressTextWidth == 0) {
            int maxWidth = size - (2 * strokeWidth);
            float fontSize = 51f;
            do {
                fontSize += -1f;
                textPaint.setTextSize(fontSize);
                progressTextWidth = textPaint.measureText(SAMPLE_PROGRESS_FOR_MEASUREMENT);
            } while (progressTextWidth > maxWidth);
            Rect bounds = new Rect();
            // The text height is taken from the real progress string at the chosen size.
            textPaint.getTextBounds(progress, 0, progress.length(), bounds);
            progressTextHeight = bounds.height();
        }

        // Width is remeasured for the actual progress text so that centring uses its true width,
        // not the sample's.
        progressTextWidth = textPaint.measureText(progress);

        // dp is how many strokes fit across the view, so strokeWidth * dp is close to the size.
        // For example, size 200 and stroke 16 give dp 12 and checkRect (60, 60, 153.6, 120).
        int dp = size / strokeWidth;
        checkRect.set(strokeWidth * 0.3125f * dp, strokeWidth * 0.3125f * dp,
                strokeWidth * 0.8f * dp, strokeWidth * 0.625f * dp);
        // The hole is inset by half a stroke on the left and bottom and overhangs 1 pixel at the
        // top and right. Clearing it leaves left and bottom strips, each shift pixels thick; in
        // the example above, shift is 8.
        int shift = strokeWidth / 2;
        checkHoleRect.set(
                checkRect.left + shift, checkRect.top - 1, checkRect.right + 1, checkRect.bottom - shift);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing when there is no total, which also avoids dividing by zero when the angle
        // is computed.
        if (total == 0) return;

        // Measurements are taken lazily on the first draw with a non-zero measured width.
        if (size == 0) {
            if (getMeasuredWidth() == 0) return;
            calculateMeasurements();
        }

        final int halfSize = size / 2;
        // The wedge starts at 270 degrees (the top) and sweeps clockwise in proportion to the
        // progress; for example, 3 of 8 gives a sweep of 135 degrees.
        if (completed == total) {
            canvas.drawCircle(halfSize, halfSize, halfSize, progressPaint);
        } else {
            canvas.drawCircle(halfSize, halfSize, halfSize, backgroundPaint);
            float completedAngle = 360f * ((float) completed / (float) total);
            canvas.drawArc(0, 0, size, size, 270, completedAngle, true, progressPaint);
        }
        // Erasing the inner circle turns the filled disk into a ring strokeWidth thick.
        canvas.drawCircle(halfSize, halfSize, halfSize - strokeWidth, blankPaint);

        if (completed == total) {
            // save and restore keep the rotation limited to the check mark's two rectangles.
            canvas.save();
            canvas.rotate(-45, halfSize, halfSize);
            canvas.drawRect(checkRect, progressPaint);
            canvas.drawRect(checkHoleRect, blankPaint);
            canvas.restore();
        } else {
            // The baseline sits half the text height below the centre, then is raised by 10
            // percent of that height.
            canvas.drawText(progress,
                    halfSize - (progressTextWidth / 2f),
                    halfSize + (progressTextHeight / 2f) - (progressTextHeight * Y_CORRECTION_FACTOR),
                    textPaint);
        }
    }
}
