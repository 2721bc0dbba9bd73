/*
 * A square calendar-day text view that can add a custom "complete" drawable state. onMeasure
 * forces the height to equal the measured width, and onCreateDrawableState merges the complete
 * state whenever the flag is set.
 */
package org.jalmeza.android.today;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.jalmeza.android.R;

public final class CalendarDayView extends AppCompatTextView {

    private static final int[] STATE_COMPLETE = {R.attr.state_complete};
    private boolean complete;

    public CalendarDayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves extra slots in the state array so mergeDrawableStates has room for
        // STATE_COMPLETE.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (complete) {
            mergeDrawableStates(drawableState, STATE_COMPLETE);
        }
        return drawableState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = getMeasuredWidth();
        // The width is used for both dimensions, so the cell's height follows its column width.
        setMeasuredDimension(w, w);
    }

    /**
     * Only stores the flag; onCreateDrawableState reads it the next time the drawable state is
     * rebuilt.
     */
    void setComplete(boolean complete) {
        this.complete = complete;
    }
}
