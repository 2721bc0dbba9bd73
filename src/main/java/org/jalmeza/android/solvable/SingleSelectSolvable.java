/*
 * Checks a single-select guess. It returns 0 when the guess equals some choice's raw text, and
 * otherwise a message resource for an empty or unknown choice.
 */
package org.jalmeza.android.solvable;

import androidx.annotation.StringRes;

import org.jalmeza.android.R;

final class SingleSelectSolvable extends MultipleChoiceSolvable {
    @StringRes
    @Override
    int validateGuess(String guess) {
        if (guess == null || guess.isEmpty()) {
            return R.string.solvable_invalid_mcq_not_selected;
        }
        for (Mcq mcq : getMcqs()) {
            if (mcq.raw.equals(guess))
                return 0;
        }
        return R.string.solvable_invalid_mcq_not_available;
    }
}
