/*
 * A quiz list section for concept quizzes. For a locked quiz it shows a locked-quiz dialog whose
 * positive action opens the paywall screen. When no FragmentManager has been supplied through this
 * class's setData, it opens the paywall directly.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.jalmeza.android.R;
import org.jalmeza.android.payment.LockedQuizFragment;
import org.jalmeza.android.payment.PaywallActivity;

public final class ConceptQuizList extends QuizList {

    /**
     * Stays null until setData provides one; while it is null, showPaywall takes the direct
     * paywall path.
     */
    private FragmentManager fragmentManager;

    @SuppressWarnings({"unused", "WeakerAccess"})
    public ConceptQuizList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View getHeader(@NonNull LayoutInflater inflater) {
        TextView header = (TextView) inflater.inflate(R.layout.quizzes_heading, this, false);
        header.setText(R.string.quiz_section_concepts);
        header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_quiz_concept, 0, 0, 0);
        return header;
    }

    @Override
    void showPaywall(@NonNull Context context, @NonNull BrUri uri,
                     @NonNull ListItem.Quiz quiz) {
        if (fragmentManager != null) {
            // Choosing the negative option in the dialog takes no further action here.
            LockedQuizFragment newFragment = LockedQuizFragment.Companion.newInstance(quiz.name, quiz.marketingCopy,
                    new LockedQuizFragment.LockedQuizListener() {
                        @Override
                        public void onPositive() {
                            PaywallActivity.start(context);
                        }

                        @Override
                        public void onNegative() {

                        }
                    }, true);

            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the risk that the dialog is not restored.
            fragmentManager.beginTransaction().add(newFragment, "LockedQuizDialog").commitAllowingStateLoss();
        } else {
            PaywallActivity.start(context);
        }
    }

    /**
     * The manager is stored before delegating, so it is already in place when the item rows and
     * their click handlers are built.
     */
    void setData(@Nullable FragmentManager fragmentManager, @NonNull BrUri uri, @NonNull ListItem.Quiz[] quizzes) {
        this.fragmentManager = fragmentManager;
        super.setData(uri, quizzes);
    }
}
