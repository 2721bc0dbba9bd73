/*
 * Lays out and drives the buttons of a multiple-choice question. updateState inflates one button
 * per choice on its first call, and for a completed solvable it grades each button against the
 * last guess and the solution. Clicks come back through onChoiceClicked, which keeps single
 * selection where needed and reports whether any choice is selected. getInput turns the selection
 * into a guess: for multi-select, 1-based indexes joined by commas; for single-select, the raw
 * choice text. setMultiSelectable must be called before the first updateState.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import org.jalmeza.android.R;
import org.jalmeza.android.web.EmbeddedWebView;

public final class MultipleChoiceGroup extends SolvableAnswerView implements MultipleChoiceButton.MultipleChoiceClickListener {
    private final int touchSlop;
    private float startY;

    private MultipleChoiceButton[] choices;
    private boolean multiSelectable;
    /**
     * Cleared once a completed solvable is shown. From then on every touch is intercepted, so the
     * buttons no longer react.
     */
    private boolean mcqsSelectable = true;

    public MultipleChoiceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.solvable_multiple_choice_group, this);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void setMultiSelectable() {
        multiSelectable = true;
        final View msgMultiSelect = findViewById(R.id.tvMultiSelectMsg);
        msgMultiSelect.setVisibility(VISIBLE);
    }

    @Override
    void updateState(@NonNull Solvable solvable) {
        final MultipleChoiceSolvable.Mcq[] mcqs = ((MultipleChoiceSolvable) solvable).getMcqs();
        MultipleChoiceButton.MultipleChoiceClickListener listener;
        // Buttons are built only once, so the listener choice below uses mcqsSelectable as it was
        // at the first call.
        if (choices == null) {
            choices = new MultipleChoiceButton[mcqs.length];
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            int i = 0;
            for (MultipleChoiceSolvable.Mcq mcq : mcqs) {
                final MultipleChoiceButton button = (MultipleChoiceButton) layoutInflater.inflate(
                        mcq.isHtml ? R.layout.solvable_multiple_choice_html : R.layout.solvable_multiple_choice_text,
                        this,
                        false
                );
                choices[i] = button;
                if (mcqsSelectable) {
                    listener = this;
                } else {
                    listener = null;
                }
                button.setChoice(mcq, i, multiSelectable, mcq.isHtml, listener);
                addView(button);
                i++;
            }
        }
        if (solvable.isCompleted()) {
            final Set<String> userAnswerSet = getAnswerSet(solvable.getLastGuess());
            final Set<String> solutionAnswerSet = getAnswerSet(solvable.getAnswer());

            String message = null;
            for (int i = 0; i < mcqs.length; i++) {
                // Matches the encoding used by getInput. For the third choice this is "3" in
                // multi-select mode and the choice's raw text otherwise.
                final String guess = multiSelectable ? String.valueOf(i + 1) : mcqs[i].raw;
                final MultipleChoiceButton button = choices[i];
                button.clearState();
                if (userAnswerSet.contains(guess)) {
                    button.setSelected();
                    // If several selected choices carry messages, the last one in order is kept.
                    // It is shown only in single-select mode.
                    message = mcqs[i].message;
                }
                if (solutionAnswerSet.contains(guess)) {
                    button.setCorrect();
                } else {
                    button.setIncorrect();
                }
            }
            mcqsSelectable = false;
            if (!multiSelectable && message != null && !message.isEmpty()) {
                View endstateView = findViewById(R.id.solvable_endstate_message);
                // The end-state view is inflated once and found again on later calls, instead of
                // being added twice.
                if (endstateView == null) {
                    final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    endstateView = layoutInflater.inflate(R.layout.solvable_endstate_message, this, false);
                    addView(endstateView);
                }
                final EmbeddedWebView messageView = endstateView.findViewById(R.id.webSolvableEndstateMessage);
                if (messageView != null) {
                    messageView.renderHtml(message, solvable.getSlug());
                    endstateView.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    String getInput(@NonNull Solvable solvable) {
        final MultipleChoiceSolvable.Mcq[] mcqs = ((MultipleChoiceSolvable) solvable).getMcqs();
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mcqs.length; i++) {
            // Needs the buttons built by updateState. In single-select mode the first selected
            // choice's raw text is returned at once, and no selection gives "". In multi-select
            // mode, selecting choices 1 and 3 gives "1,3".
            if (choices[i].isMcqSelected()) {
                if (multiSelectable) {
                    if (builder.length() != 0) {
                        builder.append(',');
                    }
                    builder.append(i + 1);
                } else {
                    return mcqs[i].raw;
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onChoiceClicked(int choice, boolean selected) {
        // In single-select mode, selecting a choice clears every other button, and a deselection
        // is reported as false. answerListener must be set before any click arrives.
        if (!multiSelectable) {
            for (int i = 0; i < choices.length; i++) {
                if (i != choice) {
                    choices[i].clearState();
                }
            }
        } else if (!selected) {
            // After a multi-select deselection, the listener is told there is an answer if any
            // other button is still selected.
            selected = false;
            for (MultipleChoiceButton button : choices) {
                if (button.isMcqSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        answerListener.onAnswerChanged(selected);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mcqsSelectable)
            return true;

        // Intercept the gesture once it has moved vertically beyond the touch slop
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that ends at least touchSlop pixels above or below its start is taken
                // from the buttons, so a vertical drag does not count as a click.
                return Math.abs(startY - event.getY()) >= touchSlop;
            default:
                return false;
        }
    }

    /**
     * A multi-select answer is turned into a set by MultiSelectSolvable.getGuessesSet. A
     * single-select answer becomes a one-element set holding its whole text.
     */
    private Set<String> getAnswerSet(@NonNull final String answer) {
        if (multiSelectable) {
            return MultiSelectSolvable.getGuessesSet(answer);
        } else {
            final Set<String> answerSet = new HashSet<>();
            answerSet.add(answer);
            return answerSet;
        }
    }
}
