/*
 * Abstract list of quizzes that locks paid quizzes for non-members. The icon choice and the click
 * routing both check item.paid against a membership flag that is refreshed in setData. Subclasses
 * provide the paywall and the header.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.practice.QuizActivity;

abstract class QuizList extends ContentList<ListItem.Quiz> {

    public QuizList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @DrawableRes
    @Override
    int getIcon(@NonNull ListItem.Quiz item) {
        if (item.paid && !isMember) {
            return R.drawable.lock;
        } else if (item.completed) {
            return R.drawable.quiz_completed;
        } else if (item.started) {
            return R.drawable.quiz_started;
        } else {
            return R.drawable.quiz_unstarted;
        }
    }

    @Override
    void onItemClicked(@NonNull Context context, @NonNull BrUri uri, @NonNull ListItem.Quiz item) {
        if (item.paid && !this.isMember) {
            showPaywall(context, uri, item);
            BrAnalytics.trackBlockedQuiz(context, item.slug, uri.toString(), uri.chapter);
        } else {
            openQuiz(context, uri, item);
        }
        BrAnalytics.trackListItem(context, uri.toString(), uri.toString(item.slug), item.name);
    }

    abstract void showPaywall(@NonNull Context context, @NonNull BrUri uri, @NonNull ListItem.Quiz item);
    @Override
    abstract View getHeader(@NonNull LayoutInflater inflater);

    /**
     * The subtopic and chapter come from the list's URI, and the final argument is always 0.
     */
    void openQuiz(@NonNull Context context, @NonNull BrUri uri, @NonNull ListItem.Quiz item) {
        QuizActivity.start(context, QuizActivity.class,
                uri.subtopic,
                uri.chapter,
                item.slug,
                0);
    }

    @Override
    void setData(@NonNull BrUri uri, @NonNull ListItem.Quiz[] items) {
        this.isMember = User.getInstance(getContext()).isMember();
        super.setData(uri, items);
    }

    private boolean isMember;

}
