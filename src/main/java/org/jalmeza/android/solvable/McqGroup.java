/*
 * Shows multiple-choice options as stacked buttons and tracks which one the user picked. The
 * group's touch interception decides whether a touch is a tap: a tap clears every option, notifies
 * the listener and lets the tapped button's click handler mark it selected, while a drag is
 * swallowed so scrolling never selects. After an answer is checked, setAnsweredMcq marks the
 * correct and wrong options through custom drawable states.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.web.ScaledWebView;

public final class McqGroup extends LinearLayout {
    /**
     * Option row whose drawable state shows one of selected, incorrect or correct. All its touches
     * stop at the row, so the embedded web view never receives them.
     */
    public static final class McqButton extends RelativeLayout {
        private static final int[] STATE_SELECTED = { android.R.attr.state_checked };
        private static final int[] STATE_CORRECT = { R.attr.state_correct };
        private static final int[] STATE_INCORRECT = { R.attr.state_incorrect };

        private boolean selected = false;
        private boolean incorrect = false;
        private boolean correct = false;

        Solvable.Mcq mcq;

        public McqButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Taking every touch keeps the web view from consuming taps, so the row's click
            // listener fires.
            return true;
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Three extra slots are reserved, though only one state is merged; the priority is
            // selected, then incorrect, then correct.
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

        void setMcq(Solvable.Mcq mcq) {
            this.mcq = mcq;
            final ScaledWebView webView = (ScaledWebView) findViewById(R.id.mcq_webview);
            webView.renderHtml(mcq.rendered);
        }

        void setSelected() {
            selected = true;
            correct = false;
            incorrect = false;
            refresh();
        }

        /**
         * The label reads as the correct answer on the right option and as your answer on the
         * wrong guess.
         */
        void setAnswered(boolean correct, boolean showLabel) {
            selected = false;
            this.correct = correct;
            this.incorrect = !correct;
            if (showLabel) {
                final TextView label = (TextView) findViewById(R.id.mcq_label);
                label.setText(correct? R.string.solvable_mcq_correct_answer
                        : R.string.solvable_mcq_your_answer);
                label.setVisibility(View.VISIBLE);
            }
            refresh();
        }

        void clearState() {
            selected = false;
            correct = false;
            incorrect = false;
            refresh();
        }

        /**
         * Invalidates the inner button view and rebuilds this row's drawable state so the new
         * flags are drawn.
         */
        private void refresh() {
            final View button = findViewById(R.id.mcq_button);
            button.invalidate();
            refreshDrawableState();
        }
    }

    interface McqSelectedListener {
        void onMcqSelected();
    }

    private static final String ANALYTICS_SELECTED_MCQ = "selected_mcq_option";

    private McqButton selectedMcq;
    private McqSelectedListener listener;
    private boolean mcqsSelectable = true;
    private float startY;
    /**
     * Maximum vertical travel in pixels that still counts as a tap.
     */
    private final int touchSlop;

    public McqGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    /**
     * After this no touch counts as a tap, so the selection no longer changes through taps.
     */
    public void disableMcqs() {
        mcqsSelectable = false;
    }

    /**
     * Inflates one button per option, appended after any existing children. Each click makes the
     * tapped button the selection and logs an analytics action.
     */
    void setMcqs(McqSelectedListener listener, Solvable.Mcq... mcqs) {
        this.listener = listener;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Solvable.Mcq mcq : mcqs) {
            final McqButton button = (McqButton)
                    inflater.inflate(R.layout.solvable_mcq, this, false);
            button.setMcq(mcq);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedMcq = (McqButton) v;
                    selectedMcq.setSelected();
                    BrMixpanel.trackAction(ANALYTICS_SELECTED_MCQ);
                }
            });
            addView(button);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Raw text of the picked option, or null when nothing is selected.
     */
    String getGuess() {
        return selectedMcq != null && selectedMcq.mcq != null? selectedMcq.mcq.raw : null;
    }

    @Nullable
    String getMcqMessage() {
        return selectedMcq != null && selectedMcq.mcq != null? selectedMcq.mcq.message: null;
    }

    /**
     * correctAnswer must be non-null. Marks the correct option and, when it differs, the user's
     * wrong option, which becomes the selection. Example: with answer B and correct A, A is marked
     * correct and B incorrect, both labelled. With answer A and correct A, only A is marked, no
     * labels are shown and the selection is left unchanged.
     */
    public void setAnsweredMcq(String answer, String correctAnswer) {
        final boolean showLabels = !correctAnswer.equals(answer);
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final McqButton b = (McqButton) getChildAt(i);
            if (b.mcq.raw.equals(correctAnswer)) {
                b.setAnswered(true, showLabels);
            } else if (b.mcq.raw.equals(answer)) {
                b.setAnswered(false, showLabels);
                selectedMcq = b;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is handled like up. A tap needs selectable options and less than
                // touchSlop of vertical movement between down and this event.
                final boolean clicked = mcqsSelectable
                        && Math.abs(startY - ev.getY()) < touchSlop;
                if (clicked) {
                    for (int i = 0, count = getChildCount(); i < count; i++) {
                        ((McqButton)getChildAt(i)).clearState();
                    }
                    // Returning false lets the up event reach the tapped button, whose click
                    // handler then sets the new selection, so nothing is selected at the moment
                    // the listener runs.
                    selectedMcq = null;
                    if (listener != null) listener.onMcqSelected();
                    return false;
                }
                // Returning true intercepts the gesture, so the child receives a cancel and no
                // click fires, both for drags and when options are disabled.
                return true;
            case MotionEvent.ACTION_DOWN:
                // Remembered for the slop check on up or cancel.
                startY = ev.getY();
                break;
        }
        return false;
    }
}
