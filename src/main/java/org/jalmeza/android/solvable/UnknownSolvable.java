/*
 * Fallback Solvable with no answer view. It judges every guess wrong, answers all validation with
 * the unknown-problem message and returns no incorrect end-state text.
 */
package org.jalmeza.android.solvable;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import org.jalmeza.android.R;

final class UnknownSolvable extends Solvable {

  @Nullable
  @Override
  SolvableAnswerView getAnswerView(@NonNull View parent, @NonNull SolvableAnswerView.SolvableAnswerListener listener) {
    return null;
  }

  @Override
  boolean isCorrect(@NonNull String guess) {
    return false;
  }

  @StringRes
  @Override
  int validateGuess(String input) {
    return R.string.solvable_invalid_unknown;
  }

  @Override
  String formatIncorrectEndstate(@NonNull Resources res) {
    return null;
  }
}
