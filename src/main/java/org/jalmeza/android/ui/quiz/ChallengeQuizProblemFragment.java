/*
 * Builds the disputes and solution-discussion web addresses for a quiz problem. Each address
 * starts from the API base address found in the app preferences and adds the problem host's slug
 * or the current problem's details.
 */
package org.jalmeza.android.ui.quiz;

import android.content.Context;
import android.net.Uri;

import app.core.android.features.quiz.Problem;
import app.core.android.features.quiz.ProblemHost;

import common.util.android.ext.ActivityUtils;

public final class ChallengeQuizProblemFragment extends DiscussionsQuizProblemFragment {

    @Override
    public void clearViewCache() {
    }

    @Override
    public String getDisputesUrl(Context context) {
        // For example, with host slug s and problem position 3 this yields
        // base/practice/webviews/problemset/s/disputes?p=3; with no current problem, p is 0.
        Uri.Builder builder = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon();
        builder.appendPath("practice");
        builder.appendPath("webviews");
        builder.appendPath("problemset");
        ProblemHost problemHost = getProblemHost();
        builder.appendPath(problemHost != null ? problemHost.getSlug() : null);
        builder.appendPath("disputes");
        Problem problem = getProblem();
        builder.appendQueryParameter("p", String.valueOf(problem != null ? problem.position : 0));
        return builder.build().toString();
    }

    @Override
    public String getSolutionsUrl(Context context) {
        // Yields base/problems/<problem slug>/solution_discussions with no query parameters.
        Uri.Builder builder = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon();
        Problem problem = getProblem();
        builder.appendPath("problems")
                .appendPath(problem != null ? problem.slug : null)
                .appendPath("solution_discussions");
        return builder.build().toString();
    }
}
