/*
 * Abstract base for quiz problem screens. newInstance picks a concrete subclass from the quiz type
 * string and packs the position, a login flag, the wiki and the free-solutions flag into its
 * arguments, which later calls read back. The check button label depends on the host activity's
 * quiz completion and on the current problem's answered and completed state. The chapter header is
 * filled from the host's quiz. onDestroyView leaves the clearing of each subclass's view cache to
 * the abstract clearViewCache.
 */
package org.jalmeza.android.ui.quiz;

import android.view.View;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.shared.features.quiz.Problem;
import app.core.shared.features.quiz.ProblemHost;
import app.core.shared.features.quiz.Quiz;

import util.ext.android.common.ActivityUtils;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiProblemset;
import org.jalmeza.android.ui.quiz.potw.PotwQuizProblemFragment;

public abstract class QuizProblemFragment extends ProblemFragment {
    /**
     * Any type other than potw_quiz or challenge_quiz falls back to the solutions fragment.
     * LoggedIn is stored as true here whatever the session state is.
     */
    public static final QuizProblemFragment newInstance(final Quiz quiz, final int position) {
        Intrinsics.checkParameterIsNotNull(quiz, "quiz");
        final QuizProblemFragment instance;
        switch (quiz.type) {
            case "potw_quiz":
                instance = new PotwQuizProblemFragment();
                break;
            case "challenge_quiz":
                instance = new ChallengeQuizProblemFragment();
                break;
            default:
                instance = new SolutionsQuizProblemFragment();
                break;
        }
        instance.setArguments(BundleKt.bundleOf(
                TuplesKt.to("Position", position),
                TuplesKt.to("LoggedIn", true),
                TuplesKt.to("QuizWiki", quiz.wiki),
                TuplesKt.to("SolutionsFree", quiz.solutionsFree)));
        return instance;
    }

    /**
     * The label is chosen in this order: finish when the host reports the quiz complete; otherwise
     * continue when the problem is answered. An unanswered problem whose meta is completed also
     * gets continue. Check answer is used only when there is no problem, or when it is neither
     * answered nor completed.
     */
    @Override
    public String getCheckButtonLabel() {
        final ProblemHost host = getProblemHostActivity();
        if (host != null && host.isQuizComplete()) {
            return getString(R.string.problem_finish_quiz);
        } else {
            final Problem problem = getProblem();
            final int label;
            if (problem == null || !problem.isAnswered()) {
                final Problem current = getProblem();
                label = current == null || !current.meta.completed ? R.string.problem_check_answer : R.string.btn_continue;
            } else {
                label = R.string.btn_continue;
            }
            return getString(label);
        }
    }

    @Override
    public void validateView(final View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // 4 is View.INVISIBLE, so the hidden controls still keep their space in the layout.
        if (!isLoggedIn()) {
            final View viewByID = view.findViewById(R.id.llProblemControls);
            Intrinsics.checkExpressionValueIsNotNull(viewByID, "view.findViewById<View>(R.id.llProblemControls)");
            viewByID.setVisibility(4);
        }
    }

    @Override
    public void bindViews(final View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setProblemHeader");
        final ProblemHost host = getProblemHostActivity();
        final Quiz quiz = host != null ? host.getQuiz() : null;
        final ApiProblemset.ApiChapter apiChapter = quiz != null ? quiz.chapter : null;
        // With no host, quiz or chapter, the header is left untouched.
        if (apiChapter == null) {
            return;
        }
        // The header colour comes from the chapter slug.
        setHeader(view, apiChapter.getTitle(), quiz.name, apiChapter.getSubtitle(), ActivityUtils.getChapterColor(apiChapter.getSlug(), 0, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public abstract void clearViewCache();

    @Override
    public String getWikiTarget() {
        // A missing QuizWiki argument leaves the field null, so the bundle is read again on the
        // next call.
        if (quizWiki == null) {
            quizWiki = requireArguments().getString("QuizWiki");
        }
        return quizWiki;
    }

    /**
     * Read from the arguments on first use in getWikiTarget(), after they have been set.
     */
    public String quizWiki;
}
