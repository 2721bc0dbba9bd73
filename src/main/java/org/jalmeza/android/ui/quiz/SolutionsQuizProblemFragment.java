/*
 * Quiz problem screen that cannot be answered and needs no login; its main action opens solutions.
 * showSolutions either inflates the solution web view or sends the user to the paywall. The choice
 * rests on premium status, the SolutionsFree argument set by newInstance and a free-solution
 * allowance from Session. A clicked_solutions tracking event is recorded on either path.
 * continueProblem opens a disputes web page for the current problem, and the explanation label is
 * the string resource fixed in the constructor.
 */
package org.jalmeza.android.ui.quiz;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.core.shared.ViewIds;
import app.core.shared.features.quiz.NoteClickListener;
import app.core.shared.features.quiz.Problem;
import app.core.shared.features.quiz.ProblemHost;
import app.core.shared.logging.Logger;
import app.core.shared.session.Session;

import java.util.HashMap;
import java.util.Map;

import util.ext.android.common.ActivityUtils;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.paywall.PaywallActivity;
import org.jalmeza.android.ui.quiz.views.CodexNoteCard;
import org.jalmeza.android.ui.quiz.views.GlossaryCard;
import org.jalmeza.android.ui.web.EmbeddedWebView;
import org.jalmeza.android.ui.web.WebActivity;

public final class SolutionsQuizProblemFragment extends QuizProblemFragment {
    public HashMap viewCache;
    public final int buttonTextRes;

    /**
     * Called from the base onDestroyView; does nothing while no cache map exists.
     */
    @Override
    public void clearViewCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getExplanationLabel() {
        return buttonTextRes;
    }

    @Override
    public boolean canRequestSolution(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return getSession().isPremium();
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public boolean isAnswerable() {
        return false;
    }

    @Override
    public void continueProblem() {
        final Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            // The URL is the configured API base plus practice/webviews/problemset/<quiz
            // slug>/disputes with query p. For example, problem id 42 gives p=42, and no problem
            // gives p=0.
            final Uri.Builder builder = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).apiUri.buildUpon();
            builder.appendPath("practice");
            builder.appendPath("webviews");
            builder.appendPath("problemset");
            final ProblemHost host = getProblemHostActivity();
            builder.appendPath(host != null ? host.getQuizSlug() : null);
            builder.appendPath("disputes");
            final Problem problem = getProblem();
            builder.appendQueryParameter("p", String.valueOf(problem != null ? problem.id : 0));
            final Uri build = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(build, "context.prefs.apiConfig.…on().apply(block).build()");
            String url = build.toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "buildBaseUri(context, block).toString()");
            startActivity(WebActivity.createIntentFromUrl(context, url));
        }
    }

    @Override
    public void showSolutions() {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            Problem problem = getProblem();
            if (problem != null) {
                ProblemHost host = getProblemHostActivity();
                String quizSlug = host != null ? host.getQuizSlug() : null;
                // Bundle.getBoolean returns false when the key is absent.
                boolean solutionsFree = requireArguments().getBoolean("SolutionsFree");
                boolean loggedIn = getSession().isPremium();
                // Short-circuiting means the Session allowance is only checked for a non-premium
                // user on a quiz without free solutions. Example: not premium, SolutionsFree
                // false, allowance available, so freeSolution is true and the solution is shown.
                boolean freeSolution = !loggedIn && !solutionsFree && Session.INSTANCE.hasFreeSolution(context);
                // An answered problem shows its solution whatever the access state.
                if (problem.isAnswered() || loggedIn || solutionsFree || freeSolution) {
                    View view = getView();
                    if (view != null) {
                        Intrinsics.checkExpressionValueIsNotNull(view, "view ?: return");
                        // A ViewStub inflates only once and then leaves the hierarchy, so on a
                        // repeat call the lookup can come back null. The web view load is then
                        // skipped, while the end state is still applied.
                        ViewStub solution = (ViewStub) view.findViewById(ViewIds.stubProblemSolution);
                        View inflate;
                        if (solution != null) {
                            inflate = solution.inflate();
                        } else {
                            inflate = null;
                        }
                        if (inflate != null) {
                            final EmbeddedWebView webView = (EmbeddedWebView) inflate.findViewById(ViewIds.webSolution);
                            if (webView != null) {
                                GlossaryCard card = view.findViewById(ViewIds.cardGlossary);
                                webView.setGlossaryCard(card);
                                CodexNoteCard codexCard = (CodexNoteCard) view.findViewById(ViewIds.cardCodexNotes);
                                Intrinsics.checkExpressionValueIsNotNull(codexCard, "view.cardCodexNotes");
                                // Note clicks in the solution go to the codex card through a
                                // listener built from the root view and this problem.
                                webView.setNoteClickListener(codexCard, new NoteClickListener(view, problem));
                                // Loads the problem's solution HTML with its title into the
                                // embedded web view.
                                EmbeddedWebView.load$default(webView, problem.solutionHtml, problem.title, null, 4);
                            }
                        }
                        // The solution end state is shown and the explanation button is set to
                        // GONE (8), so it cannot be pressed again.
                        showEndState(Problem.EndState.SOLUTION);
                        Button explanationButton = (Button) view.findViewById(ViewIds.bViewExplanation);
                        Intrinsics.checkExpressionValueIsNotNull(explanationButton, "view.bViewExplanation");
                        explanationButton.setVisibility(8);
                        // The access type is derived with the freeSolution flag. When it equals
                        // "free", the paywall is launched on top of the shown solution.
                        String accessType = problem.getAccessType(freeSolution);
                        if (Intrinsics.areEqual(accessType, "free")) {
                            PaywallActivity.Companion.launch((Fragment) this);
                        }
                        // Tracked with from set to the access type and target set to solution;
                        // sent only while the fragment still has a context.
                        String eventName = SolutionsQuizProblemFragment.clickEventName;
                        Pair[] pairs = new Pair[]{new Pair("from", accessType), new Pair("target", "solution")};
                        Map trackingData = ActivityUtils.pairsToMap(pairs);
                        Context context2 = getContext();
                        if (context2 != null) {
                            ActivityUtils.trackEvent(context2, eventName, trackingData, SolutionsQuizProblemFragment.class);
                        }
                    }
                } else {
                    // Reached for an unanswered problem when the user is not premium, the quiz has
                    // no free solutions and no allowance is left.
                    PaywallActivity.Companion.launch(this);
                    String eventName = SolutionsQuizProblemFragment.clickEventName;
                    // False is passed because no free solution applies on this path; the event
                    // target is b2_paywall.
                    String accessType = problem.getAccessType(false);
                    Map trackingData = ActivityUtils.pairsToMap(new Pair[]{new Pair("from", accessType), new Pair("target", "b2_paywall")});
                    Context context2 = getContext();
                    if (context2 != null) {
                        ActivityUtils.trackEvent(context2, eventName, trackingData, SolutionsQuizProblemFragment.class);
                    }
                    // The problem title, a /practice/<quiz slug> path and the problem's meta
                    // timestamp are passed with the fragment class and "solution" to
                    // startForResult.
                    String title = problem.title;
                    String concat = "/practice/" + quizSlug;
                    Long timestamp = problem.meta.timestamp;
                    Logger logger = Logger.INSTANCE;
                    String tag = ActivityUtils.getTag(logger);
                    Intrinsics.checkParameterIsNotNull(logger, "$this$logI");
                    Intrinsics.checkParameterIsNotNull(tag, "tag");
                    Context context4 = getContext();
                    if (context4 != null) {
                        ActivityUtils.startForResult(context4, SolutionsQuizProblemFragment.class, "solution", title, concat, null, timestamp, 16);
                    }
                }
            }
        }
    }

    /**
     * Fixes the explanation label returned by getExplanationLabel.
     */
    public SolutionsQuizProblemFragment() {
        buttonTextRes = R.string.problem_view_explanation;
    }

    public static String clickEventName;

    static {
        clickEventName = "clicked_solutions";
    }
}
