/*
 * Shows a row of dot images, with one marked as selected, to show progress through steps. The dot
 * count and drawable come from the view's styled attributes, and next() and previous() move the
 * selection by one.
 */
package org.jalmeza.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import org.jalmeza.android.R;

public final class ProgressDots extends LinearLayout {

    private int nDots;
    @DrawableRes private int dotDrawable;

    private int selected;

    public ProgressDots(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ProgressDots, 0, 0);
        try {
            // The count and the drawable are read by their positions in the styleable array, and
            // the count defaults to 0.
            nDots = a.getInt(1, 0);
            dotDrawable = a.getResourceId(0, R.drawable.progress_dot);
        } finally {
            a.recycle();
        }

        // A zero resource ID falls back to the default dot drawable.
        if (dotDrawable == 0)
            dotDrawable = R.drawable.progress_dot;

        // With a count of 0, no dots are built.
        if (nDots != 0) setNumberDots(nDots);
    }

	private void setNumberDots(int nDots) {
        this.nDots = nDots;

		removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int index = 0 ; index < this.nDots ; index++) {
			ImageView dot = (ImageView) inflater.inflate(
                    R.layout.progress_dot, this, false);
			dot.setImageResource(dotDrawable);
			addView(dot);
		}
		
		// selected starts at 0, so the first dot is marked when the dots are built.
		getChildAt(selected).setSelected(true);
	}
	
	public void next() {
		// The post-increment clears the old dot first. For example, with 3 dots and selected at 2,
		// dot 2 is cleared, selected becomes 3, and no dot is marked.
		setSelected(selected++, false);
		if (selected < nDots) setSelected(selected, true);
	}
	
	public void previous() {
		// For example, with selected at 0, dot 0 is cleared, selected becomes -1, and no dot is
		// marked.
		setSelected(selected--, false);
		if (selected >= 0) setSelected(selected, true);
	}
	
	private void setSelected(int index, boolean selected) {
		View dot = getChildAt(index);
		// getChildAt returns null for an index out of range, so positions past either end are
		// no-ops.
		if (dot == null) return;
		dot.setSelected(selected);
		dot.requestLayout();
	}
}
