/*
 * Handles questions from solutions-type quizzes, where asking for a solution either opens a
 * paywall or renders the solution inline. The choice depends on the user's membership, the quiz's
 * solutionsFree flag stored by setQuizArgs, whether this question's solution or discussions were
 * already viewed, and whether a free solution can be used. Both paths record an analytics action
 * tagged with the question's state and the outcome. Disputes open as a web page for the problem
 * set at this question's position.
 */
package org.jalmeza.android.practice

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ViewStub
import android.widget.Button
import androidx.annotation.StringRes
import org.jalmeza.android.R
import org.jalmeza.android.User
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.api.GetParam
import org.jalmeza.android.payment.PaywallActivity
import org.jalmeza.android.solvable.SolvableFragment
import org.jalmeza.android.web.EmbeddedWebView
import org.jalmeza.android.web.WebActivity

class SolutionsQuizSolvableFragment : QuizSolvableFragment() {

    companion object {
        private const val ANALYTICS_NAMESPACE_SOLUTIONS = "Solutions"
        /**
         * Action name sent with every solutions analytics event below.
         */
        private var ANALYTICS_CLICKED_SOLUTIONS = "clicked_solutions"

        private const val ARG_SOLUTIONS_FREE =
                "org.jalmeza.android.ConceptQuiz.SolutionsFree"
        private const val KEY_SOLUTION_OUTCOME = "target"
        private const val KEY_SOLVABLE_STATE = "from"
        private const val OUTCOME_PAYWALL = "b2_paywall"
        private const val OUTCOME_SOLUTION = "solution"
        private const val STATE_CORRECT = "correct"

        private const val STATE_FREE = "free"
        private const val STATE_INCOMPLETE = "incomplete"
        private const val STATE_INCORRECT = "incorrect"
    }

    @StringRes
    private val solutionButtonString: Int = R.string.solvable_view_solution

    override fun setQuizArgs(quiz: Quiz, args: Bundle) {
        // Read back in viewSolutions to decide whether the paywall applies.
        args.putBoolean(ARG_SOLUTIONS_FREE, quiz.solutionsFree)
    }

    override fun viewSolutions() {
        // A detached fragment does nothing.
        val context = context ?: return
        val quizSlug = solvableListener.getQuizSlug()
        val user = User.getInstance(context)
        val solutionsFree = getArgs().getBoolean(ARG_SOLUTIONS_FREE)
        val member = user.isMember
        // Because of short-circuiting, useFreeSolution is called only for non-members on quizzes
        // whose solutions are not free.
        val freeSolution = !member
                && !solutionsFree
                && user.useFreeSolution(context)

        // The paywall opens only when none of these holds: solution or discussions already viewed,
        // membership, free solutions, or a free solution being available. For example, a
        // non-member on a paid quiz, viewing for the first time with no free solution left, is
        // sent to the paywall.
        if (getSolvable().viewedSolutionOrDiscussions().not()
                && !member
                && !solutionsFree
                && !freeSolution) {
            // Display paywall
            PaywallActivity.start(this)
            // Completed and correct gives correct, and completed otherwise gives incorrect. Not
            // completed with no guess gives incomplete, and not completed with a guess gives
            // incorrect.
            val state = when {
                getSolvable().isCompleted && getSolvable().isCorrect ->
                    STATE_CORRECT
                getSolvable().isCompleted -> STATE_INCORRECT
                getSolvable().lastGuess.isEmpty() -> STATE_INCOMPLETE
                else -> STATE_INCORRECT
            }
            BrAnalytics.trackAction(context, ANALYTICS_CLICKED_SOLUTIONS,
                    state, OUTCOME_PAYWALL)
            val url = Uri.Builder()
                    .appendPath(PATH_PRACTICE)
                    .appendPath(quizSlug)
                    .toString()
            BrAnalytics.trackBlockedSolution(context, getSolvable().getSlug(),
                    url, getSolvable().getAttemptId())
        } else {
            // Display solution

            // Create view
            val tree = view ?: return
            val stub = tree.findViewById<ViewStub>(
                    R.id.stubSolvableSolution)
            // A ViewStub can be inflated only once, because it is then replaced in the hierarchy.
            // Disabling the button below keeps this branch from running again through that button.
            val inflated = stub.inflate()

            // Render content
            val webView = inflated.findViewById<EmbeddedWebView>(
                    R.id.webSolutionView)
            val solution = getSolvable().getSolution()
            webView.renderHtml(solution, getSolvable().getSlug())
            onViewSolution(SolvableFragment.Endstate.SOLUTION)

            // Disable the solution button
            tree.findViewById<Button>(R.id.bViewSolution).isEnabled = false

            // Show the free solution paywall if a free solution was used
            val state = when {
                // Checked first, so a free-solution view is always tagged free, whatever the
                // answer state. Its paywall opens only after the solution has been rendered.
                freeSolution -> {
                    PaywallActivity.startFreeSolutionPaywall(this)
                    STATE_FREE
                }
                getSolvable().isCompleted && getSolvable().isCorrect ->
                    STATE_CORRECT
                getSolvable().isCompleted -> STATE_INCORRECT
                getSolvable().lastGuess.isEmpty() -> STATE_INCOMPLETE
                else -> STATE_INCORRECT
            }
            BrAnalytics.trackAction(context, ANALYTICS_CLICKED_SOLUTIONS,
                    state, OUTCOME_SOLUTION)
        }
    }

    override fun viewDisputes() {
        // Builds the web path practice/webviews/problemset/<quiz slug>/disputes with the
        // question's position as the p query parameter.
        val url = BrUrlBuilder()
                .setWeb()
                .setPath(PATH_PRACTICE, PATH_WEBVIEWS, "problemset",
                        solvableListener.getQuizSlug(), "disputes")
                .setQuery(GetParam(PARAM_POSITION,
                        getSolvable().getPosition().toString()))
        startActivity(WebActivity.getIntent(context, url.toString()))
    }

    override fun getSolutionButtonString() = solutionButtonString
    override fun confirmViewSolutions(context: Context): Boolean {
        val user = User.getInstance(context)
        // Returns true only for members.
        return user.isMember
    }

    /**
     * Disputes never ask for confirmation, and solutions are never disabled during sync.
     */
    override fun confirmViewDisputes() = false
    override fun disableSolutionsDuringSync() = false

}
