/*
 * Weekly-problem version of the discussions fragment, which builds its dispute and solution
 * discussion URLs under the weekly-problems path from the date and level that
 * PotwQuizActivity.createFragment put in its arguments.
 */
package org.jalmeza.android.ui.quiz.potw;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import util.ext.android.common.ActivityUtils;

import app.core.shared.features.quiz.Problem;

import java.util.HashMap;

import org.jalmeza.android.ui.quiz.DiscussionsQuizProblemFragment;

public final class PotwQuizProblemFragment extends DiscussionsQuizProblemFragment {
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The path is API base/weekly-problems/<date>/<level>/webviews/<path>, with query p. With
     * problem id 7 this gives p=7. With no problem at position 2, p falls back to the one-based
     * position 3. requireArguments throws if the fragment has no arguments.
     */
    public final String buildWebUrl(final Context context, final String path) {
        final Uri.Builder builder = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).apiUri.buildUpon();
        builder.appendPath("weekly-problems").appendPath(this.requireArguments().getString("PotwQuiz.StartDate")).appendPath(this.requireArguments().getString("PotwQuiz.Level")).appendPath("webviews").appendPath(path);
        final Problem problem = this.getProblem();
        builder.appendQueryParameter("p", String.valueOf(problem != null ? problem.id : this.getPosition() + 1));
        final Uri build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "context.prefs.apiConfig.…on().apply(block).build()");
        final String string = build.toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "buildBaseUri(context, block).toString()");
        return string;
    }

    @Override
    public String getDisputesUrl(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$this$disputeDiscussionsUrl");
        return this.buildWebUrl(context, "dispute_discussions");
    }

    @Override
    public String getSolutionsUrl(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$this$solutionDiscussionsUrl");
        return this.buildWebUrl(context, "solution_discussions");
    }

    @Override
    public void clearViewCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
