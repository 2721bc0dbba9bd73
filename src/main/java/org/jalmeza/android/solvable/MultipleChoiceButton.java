/*
 * Shows a single choice of a multiple-choice question, as HTML in an embedded web view or as plain
 * text. On a click it toggles its own selected flag and reports the change to a
 * MultipleChoiceClickListener. After grading it can be marked correct or incorrect. The selected,
 * correct and incorrect flags drive onCreateDrawableState, so each change ends in refresh to
 * redraw. setChoice must run before any other method, because it looks up the child views that the
 * other methods use.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.web.EmbeddedWebView;

public final class MultipleChoiceButton extends RelativeLayout {
	/**
	 * Receives the choice index given to setChoice and the selection state after the toggle.
	 */
	interface MultipleChoiceClickListener {
		void onChoiceClicked(int choice, boolean selected);
	}

	private static final String JAVASCRIPT_SELECT_CHOICE = "document.body.classList.add('mcq-selected');";
	private static final String JAVASCRIPT_UNSELECT_CHOICE = "document.body.classList.remove('mcq-selected');";

	private static final int[] STATE_INCORRECT = new int[]{R.attr.state_incorrect};
	private static final int[] STATE_CORRECT = new int[]{R.attr.state_correct};
	private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_checked};

	private View check;
	private EmbeddedWebView htmlContent;
	private View button;

	private boolean selected = false;
	private boolean incorrect = false;
	private boolean correct = false;

	public MultipleChoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Three slots are reserved for the custom states, but only one is merged. Selected wins
		// over incorrect, which wins over correct, so a chosen correct answer shows state_checked
		// rather than state_correct.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
		if (selected) {
			mergeDrawableStates(drawableState, STATE_SELECTED);
		} else if (incorrect) {
			mergeDrawableStates(drawableState, STATE_INCORRECT);
		} else if (correct) {
			mergeDrawableStates(drawableState, STATE_CORRECT);
		}
		return drawableState;
	}

	void setChoice(@NonNull MultipleChoiceSolvable.Mcq mcq,
				   int answer,
				   boolean allowMultipleSelected,
				   boolean html,
				   @Nullable MultipleChoiceClickListener listener) {
		if (html) {
			htmlContent = findViewById(R.id.webMcqContent);
			htmlContent.renderHtml(mcq.rendered);
		} else {
			final TextView tvMcqContent = findViewById(R.id.webMcqContent);
			tvMcqContent.setText(mcq.raw);
		}
		button = findViewById(R.id.vMcqBtn);
		if (allowMultipleSelected) {
			button.setBackgroundResource(R.drawable.btn_multi_select);
		} else {
			button.setBackgroundResource(R.drawable.btn_single_select);
		}
		check = findViewById(R.id.tvMcqCheck);
		if (listener != null) {
			// With no listener no click handler is set, so tapping cannot toggle the choice.
			setOnClickListener(view -> {
				final boolean isSelected = toggleSelected();
				listener.onChoiceClicked(answer, isSelected);
			});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// All touches are handled by the button itself, never by its children.
		return true;
	}

	/**
	 * Only toggleSelected calls this. It keeps the view background and the mcq-selected body class
	 * of the HTML content in step with the selected flag. For text choices htmlContent stays null,
	 * so the script is skipped.
	 */
	private void setBackground() {
		String javascript;
		if (selected) {
			javascript = JAVASCRIPT_SELECT_CHOICE;
			setBackgroundColor(BrUi.getColor(getContext(), R.color.bg_multiple_choice_selected));

		} else {
			javascript = JAVASCRIPT_UNSELECT_CHOICE;
			setBackgroundColor(BrUi.getColor(getContext(), R.color.white));
		}
		if (htmlContent != null) {
			htmlContent.evaluateJavascript(javascript);
		}
	}

	private boolean toggleSelected() {
		selected = !selected;
		setBackground();
		refresh();
		return selected;
	}

	boolean isMcqSelected() {
		return selected;
	}

	void setCorrect() {
		correct = true;
		incorrect = false;
		check.setVisibility(VISIBLE);
		ViewCompat.setElevation(this, 5f);
		setAlpha(1.0f);
		refresh();
	}

	void setIncorrect() {
		correct = false;
		incorrect = true;
		check.setVisibility(INVISIBLE);
		setAlpha(0.33f);
		ViewCompat.setElevation(this, 0f);
		refresh();
	}

	/**
	 * Sets the flag and the drawable state only. Unlike toggleSelected, it leaves the background
	 * colour and the web content class as they are.
	 */
	void setSelected() {
		selected = true;
		refresh();
	}

	/**
	 * Resets all three flags and every visual effect of selection and grading back to the
	 * unselected look.
	 */
	void clearState() {
		selected = false;
		correct = false;
		incorrect = false;
		check.setVisibility(INVISIBLE);
		setAlpha(1.0f);
		ViewCompat.setElevation(this, 0f);
		if (htmlContent != null) {
			htmlContent.evaluateJavascript(JAVASCRIPT_UNSELECT_CHOICE);
		}
		setBackgroundColor(BrUi.getColor(getContext(), R.color.white));
		refresh();
	}

	private void refresh() {
		button.invalidate();
		refreshDrawableState();
	}
}
