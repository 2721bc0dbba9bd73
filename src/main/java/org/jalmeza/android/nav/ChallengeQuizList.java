/*
 * A quiz list section for challenge quizzes: it supplies a heading with the challenge text and
 * icon, and its paywall hook opens the quiz instead of showing a paywall.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.jalmeza.android.R;

public final class ChallengeQuizList extends QuizList {

    @SuppressWarnings({"unused", "WeakerAccess"})
    public ChallengeQuizList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View getHeader(@NonNull LayoutInflater inflater) {
        // The heading is inflated with attachToRoot false, so it comes back unattached and the
        // caller decides where to add it.
        TextView header = (TextView) inflater.inflate(R.layout.quizzes_heading, this, false);
        header.setText(R.string.quiz_section_challenges);
        header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_quiz_challenge, 0, 0, 0);
        return header;
    }

    /**
     * This paywall hook simply opens the quiz through openQuiz, so no paywall screen or dialog is
     * shown from this list.
     */
    @Override
    void showPaywall(@NonNull Context context, @NonNull
            BrUri uri, @NonNull ListItem.Quiz quiz) {
        openQuiz(context, uri, quiz);
    }
}
