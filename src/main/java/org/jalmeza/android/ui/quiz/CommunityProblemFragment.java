/*
 * Community variant of ProblemFragment that always counts as answerable, requires login and can
 * always request a solution. newInstance fixes Position at 0 and passes the host's login flag as
 * an argument. The solution and dispute actions first check for offline use, then open web pages
 * under <baseUri>/problems/<slug>/ in a WebActivity and move to the matching end state. A solution
 * page that finishes with result 200 is forwarded to the host's onContinueClicked. The header and
 * the disputed label come from the problem's topic, level, author and disputed flag.
 */
package org.jalmeza.android.ui.quiz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import kotlin.Pair;

import app.core.common.ViewIds;
import app.core.common.ui.quiz.DisputeClickListener;
import app.core.common.ui.quiz.Problem;
import app.core.common.ui.quiz.ProblemHost;
import common.util.helpers.ext.ActivityUtils;

import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.Author;
import org.jalmeza.android.ui.web.WebActivity;

public final class CommunityProblemFragment extends ProblemFragment {

    public HashMap viewCache;

    public static final CommunityProblemFragment newInstance(boolean z) {
        // Position is always 0, matching a host that shows a single problem.
        CommunityProblemFragment communityProblemFragment = new CommunityProblemFragment();
        communityProblemFragment.f(BundleKt.bundleOf(new Pair[]{new Pair("Position", 0), new Pair("LoggedIn", Boolean.valueOf(z))}));
        return communityProblemFragment;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getExplanationLabel() {
        return R.string.problem_discuss_solution;
    }

    @Override
    public String getWikiTarget() {
        Problem problem = getProblem();
        if (problem != null) {
            return problem.wikiUrl;
        }
        return null;
    }

    @Override
    public boolean canRequestSolution(Context context) {
        return true;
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
    public void showSolutions() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (getNetworkStatus().isOffline()) {
                Context context = getContext();
                if (context != null) {
                    ActivityUtils.showToast$default(context, R.string.offline_offline, 0, 2);
                }
                return;
            }
            Uri.Builder builderAppendPath = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(activity)).baseUri.buildUpon();
            Uri.Builder builderAppendPath2 = builderAppendPath.appendPath("problems");
            Problem problem = getProblem();
            builderAppendPath2.appendPath(problem != null ? problem.slug : null).appendPath("solution_discussions");
            if (this.handledIntentAction) {
                builderAppendPath.appendQueryParameter("solutions_for_nux", "true");
            }
            Uri uri = builderAppendPath.build();
            String string = uri.toString();
            startActivityForResult(WebActivity.createIntentFromUrl(activity, string), 13);
            showEndState(Problem.Section.SOLUTION);
        }
    }

    @Override
    public void continueProblem() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (getNetworkStatus().isOffline()) {
                ActivityUtils.showToast$default(activity, R.string.offline_offline, 0, 2);
                return;
            }
            Uri.Builder builderAppendPath = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(activity)).baseUri.buildUpon();
            Uri.Builder builderAppendPath2 = builderAppendPath.appendPath("problems");
            Problem problem = getProblem();
            builderAppendPath2.appendPath(problem != null ? problem.slug : null).appendPath("disputes");
            Uri uri = builderAppendPath.build();
            String string = uri.toString();
            a(WebActivity.createIntentFromUrl(activity, string));
            showEndState(Problem.Section.DISPUTES);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Request 13 with result 200 from the solutions page continues the host's flow. An
        // exception there is passed to reportError instead of propagating.
        if (i == 13 && i2 == 200) {
            try {
                ProblemHost problemHostActivity = getProblemHostActivity();
                if (problemHostActivity != null) {
                    problemHostActivity.onContinueClicked();
                }
            } catch (Exception e) {
                ActivityUtils.reportError(this, e);
            }
        }
    }

    @Override
    public void validateView(View view) {
        Problem problem = getProblem();
        // The disputed label is made clickable and visible only for disputed problems; otherwise
        // it keeps its layout state.
        if (problem != null && problem.disputed) {
            TextView textView = (TextView) view.findViewById(ViewIds.tvProblemDisputed);
            textView.setOnClickListener(new DisputeClickListener(this));
            textView.setVisibility(0);
        }
    }

    @Override
    public void setProblemHeader(View view) {
        String str;
        Problem problem = getProblem();
        if (problem != null) {
            Author author = problem.author;
            if (author != null) {
                int i2 = R.string.problem_topic_level;
                Object[] objArr = new Object[2];
                String str2 = problem.topic;
                if (str2 == null) {
                    str2 = "";
                }
                objArr[0] = str2;
                int level = problem.level;
                if (level != 0) {
                    str = String.valueOf(level);
                } else {
                    str = getString(R.string.problem_level_pending);
                }
                objArr[1] = str;
                String header = getString(i2, objArr);
                CharSequence name = author.getName();
                String authorLabel = (name == null || name.length() == 0) ? getString(R.string.problem_author_unknown) : getString(R.string.problem_author, author.getName());
                String avatarUrl = author.getAvatarUrl();
                // Mask 8 leaves the last header argument at its default
                ProblemFragment.setHeader$default(this, view, header, authorLabel, avatarUrl, 0, 8, null);
            }
        }
    }
}
