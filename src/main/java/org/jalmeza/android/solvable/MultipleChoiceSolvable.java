/*
 * Holds the choices and the raw correct answer shared by single- and multi-select questions, read
 * by Gson from the JSON fields named in the annotations. It hands them to a MultipleChoiceGroup
 * already present in the layout.
 */
package org.jalmeza.android.solvable;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.jalmeza.android.R;

abstract class MultipleChoiceSolvable extends Solvable {
    @SerializedName("rendered_mcq_choices") private Mcq[] mcqs;
    @SerializedName("raw_correct_answer") private String correctAnswer;

    @NonNull Mcq[] getMcqs() {
        return mcqs;
    }

    @Override
    @NonNull
    final String getAnswer() {
        return correctAnswer;
    }

    @Override
    MultipleChoiceGroup getAnswerView(@NonNull View parentView, @NonNull SolvableAnswerView.SolvableAnswerListener answerListener) {
        // The group is looked up in the given parent, not created, so that layout must contain it
        // under this id.
        final MultipleChoiceGroup answerContainer = parentView.findViewById(R.id.solvable_answer_container);
        answerContainer.setAnswerListener(answerListener);
        return answerContainer;
    }

    @Override
    String formatIncorrectEndstate(@NonNull Resources resources) {
        return resources.getString(R.string.solvable_endstate_incorrect);
    }

    @Override
    boolean isCorrect(@NonNull String guess) {
        // An exact, case-sensitive match of the unformatted guess against raw_correct_answer.
        return correctAnswer.equals(guess);
    }

    static class Mcq {
        @SerializedName("rendered_endstate_message") public String message;
        @SerializedName("rendered_choice") public String rendered;
        @SerializedName("is_rendered_choice_html") public boolean isHtml;
        @SerializedName("raw_choice") public String raw;
    }
}
