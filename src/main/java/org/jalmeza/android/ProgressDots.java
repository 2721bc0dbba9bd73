/*
 * A horizontal row of dot images where at most one dot is marked selected; setNumberDots rebuilds
 * the dots and next, previous and select move the mark by index.
 */
package org.jalmeza.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ProgressDots extends LinearLayout {

	@DrawableRes
	private int dotDrawable = R.drawable.progress_dot;
	private int nDots;
	private int selected = 0;

	public ProgressDots(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Read XML attributes
		TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.ProgressDots, 0, 0
        );
		try {
			// Attributes are read by position, index 0 as the dot count and index 1 as the
			// drawable, so this depends on the attribute order in R.styleable.ProgressDots.
			nDots = a.getInt(0, 0);
			dotDrawable = a.getResourceId(1, R.drawable.progress_dot);
		} finally {
			a.recycle();
		}

		if (dotDrawable == 0) dotDrawable = R.drawable.progress_dot;

		if (nDots != 0) setNumberDots(nDots);
	}

	public void setNumberDots(int nDots) {
		this.nDots = nDots;
		removeAllViews();

		LayoutInflater li = LayoutInflater.from(getContext());
		for (int i = 0; i < nDots; i++) {
			ImageView dot = (ImageView) li.inflate(R.layout.progress_dot, this, false);
			dot.setImageResource(dotDrawable);
			addView(dot);
		}
		// The selected index survives a rebuild: after setNumberDots(5) with selected 2 the third
		// dot is highlighted, and if the index lies beyond the new count no dot is.
		View selectedDot = getChildAt(selected);
		if (selectedDot != null) selectedDot.setSelected(true);
	}

	public void next() {
		// Post-increment deselects the current dot before advancing; at the last dot, e.g.
		// selected 2 of 3, selected becomes 3 and no dot stays highlighted. previous likewise can
		// move selected to -1.
		setSelected(selected++, false);
		if (selected < nDots) setSelected(selected, true);
	}

	public void previous() {
        setSelected(selected--, false);
        if (selected >= 0) setSelected(selected, true);
	}

    public void select(int index) {
        if (index < 0 || index >= nDots) return;
        setSelected(selected, false);
        selected = index;
        setSelected(selected, true);
    }

    /**
     * Updates the selected state of the dot at the given index, if present,
     * and requests a new layout.
     */
	private void setSelected(int index, boolean selected) {
        final View child = getChildAt(index);
        if (child != null) {
			child.setSelected(selected);
			child.requestLayout();
        }
    }

}
