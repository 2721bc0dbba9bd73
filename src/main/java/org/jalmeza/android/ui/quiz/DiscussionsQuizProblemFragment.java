/*
 * Shared base for quiz fragments whose solution and dispute actions open discussion pages.
 * Subclasses supply the two URLs, and continueProblem and showSolutions pass them to
 * openDiscussions. openDiscussions shows an offline toast or opens the URL in a WebActivity and
 * moves to the matching end state. All three do nothing without a context.
 */
package org.jalmeza.android.ui.quiz;

import android.content.Context;

import app.core.common.ui.quiz.Problem;
import common.util.helpers.ext.ActivityUtils;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.web.WebActivity;

public abstract class DiscussionsQuizProblemFragment extends QuizProblemFragment {

    public final int discussTitleRes = R.string.problem_discuss_solution;

    @Override
    public int getExplanationLabel() {
        return this.discussTitleRes;
    }

    @Override
    public boolean isAnswerable() {
        return true;
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }

    @Override
    public void C() {
        super.C();
        clearViewCache();
    }

    @Override
    public void continueProblem() {
        Context context = getContext();
        if (context != null) {
            openDiscussions(getDisputesUrl(context), Problem.Section.DISPUTES);
        }
    }

    @Override
    public void showSolutions() {
        Context context = getContext();
        if (context != null) {
            openDiscussions(getSolutionsUrl(context), Problem.Section.SOLUTION);
        }
    }

    @Override
    public boolean canRequestSolution(Context context) {
        return true;
    }

    public abstract String getDisputesUrl(Context context);

    public abstract String getSolutionsUrl(Context context);

    /**
     * Offline use stops after the toast, so the end state is set only when the page is actually
     * opened.
     */
    public final void openDiscussions(String str, Problem.Section section) {
        Context context = getContext();
        if (context != null) {
            if (getNetworkStatus().isOffline()) {
                ActivityUtils.showToast$default(context, R.string.offline_offline, 0, 2);
                return;
            }
            a(WebActivity.createIntentFromUrl(context, str));
            showEndState(section);
        }
    }
}
