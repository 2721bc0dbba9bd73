/*
 * Text-entry answer view for a Solvable. Each edit tells the inherited answerListener whether the
 * field holds any text. updateState refreshes the tries line from the Solvable and, once the
 * Solvable is completed, freezes the field on the last guess. getInput turns the typed text into
 * the guess string.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;

public final class SolvableInput extends SolvableAnswerView {

  private final TextView triesView;
  private final EditText inputView;

  public SolvableInput(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.solvable_input, this);
    triesView = findViewById(R.id.tvSolvableTries);
    inputView = findViewById(R.id.inputSolvable);
    // This fires after every change, including the setText in updateState, so the listener follows
    // the field between empty and non-empty. It does nothing while no listener is set.
    inputView.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        if (answerListener != null) {
          answerListener.onAnswerChanged(s.length() != 0);
        }
      }
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    });
  }

  public void setHint(@StringRes int hint) {
    inputView.setHint(hint);
  }

  @Override
  void updateState(@NonNull Solvable solvable) {
    Resources resources = getResources();
    // triesLeft both picks the plural form and fills in the number, so a value of 1 selects the
    // singular wording.
    String tries = resources.getQuantityString(R.plurals.solvable_tries, solvable.triesLeft, solvable.triesLeft);
    String lastGuess = solvable.getLastGuess();
    String triesText;
    // A non-empty last guess is shown together with the remaining count in the incorrect-guess
    // message; otherwise only the count is shown.
    if (!lastGuess.isEmpty()) {
      triesText = BrUi.format(resources, R.string.solvable_guess_incorrect, lastGuess, tries);
    } else {
      triesText = BrUi.format(resources, R.string.solvable_tries_remaining, tries);
    }
    triesView.setText(triesText);

    if (solvable.isCompleted()) {
      triesView.setVisibility(INVISIBLE);
      inputView.setText(BrUi.format(resources, R.string.solvable_last_input_try, solvable.getLastGuess()));
      inputView.setEnabled(false);
    }
  }

  @Override
  String getInput(@NonNull Solvable solvable) {
    // Surrounding whitespace and at most one leading plus are dropped, so "+42 " becomes "42" and
    // "++3" becomes "+3".
    String input = inputView.getText().toString().trim();
    if (input.startsWith("+")) {
      input = input.substring(1);
    }
    return input;
  }
}
