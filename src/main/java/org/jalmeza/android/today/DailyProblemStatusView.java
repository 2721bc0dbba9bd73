/*
 * Each setter writes the label text and sets at most one of the two flags, then rebuilds the
 * drawable state, so state-based drawables match the text. The "open" status is the case where
 * neither custom state is merged.
 */
package org.jalmeza.android.today;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jalmeza.android.R;

/**
 * Daily problem status label: complete, archived or open.
 */
public final class DailyProblemStatusView extends AppCompatTextView {

    private static final int[] STATE_COMPLETE = {R.attr.state_dailyproblem_complete};
    private static final int[] STATE_ARCHIVED = {R.attr.state_dailyproblem_archived};
    private boolean complete;
    private boolean archived;

    public DailyProblemStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Extra slots make room for the merged custom states; the setters never set both flags at
        // once.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (complete) mergeDrawableStates(drawableState, STATE_COMPLETE);
        if (archived) mergeDrawableStates(drawableState, STATE_ARCHIVED);
        return drawableState;
    }

    void setComplete() {
        setText(R.string.daily_problems_complete);
        complete = true;
        archived = false;
        // Without refreshDrawableState the flag change would not reach state-dependent drawables
        // until some other state change.
        refreshDrawableState();
    }

    void setArchived() {
        setText(R.string.daily_problems_archived);
        complete = false;
        archived = true;
        refreshDrawableState();
    }

    void setOpen() {
        setText(R.string.daily_problems_go_solve);
        complete = false;
        archived = false;
        refreshDrawableState();
    }
}
