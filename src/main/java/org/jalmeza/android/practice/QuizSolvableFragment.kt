/*
 * Serves as the shared base for quiz question fragments built on SolvableFragment. newInstance
 * picks the concrete subclass from the quiz type string. It fills one argument bundle with the
 * position and login flag, any subclass-specific values through setQuizArgs, and the wiki URL. The
 * hosting context must implement QuizListener, which is checked in onAttach. The header and
 * continue-button label are then taken from that listener.
 */
package org.jalmeza.android.practice

import android.content.Context
import android.os.Bundle
import android.view.View
import org.jalmeza.android.R
import org.jalmeza.android.potw.PotwQuizSolvableFragment
import org.jalmeza.android.solvable.SolvableFragment
import org.jalmeza.android.solvable.SolvableHeaderView

abstract class QuizSolvableFragment : SolvableFragment() {

    /**
     * Implemented by the host, which supplies the current quiz and its completion state on top of
     * the general solvable callbacks.
     */
    interface QuizListener : SolvableFragment.SolvableListener {
        fun getQuiz(): Quiz?
        fun isQuizCompleted(): Boolean
        fun getInterstitial(position: Int): Interstitial
    }

    companion object {
        const val PATH_PRACTICE = "practice"
        const val PATH_WEBVIEWS = "webviews"
        const val PARAM_POSITION = "p"
        private const val ARG_QUIZ_WIKI = "org.jalmeza.android.QuizWiki"

        fun newInstance(quiz: Quiz,
                        position: Int): QuizSolvableFragment {
            // Any type other than the two named strings falls back to the solutions fragment.
            val fragment = when (quiz.type) {
                "challenge_quiz" -> ChallengeQuizSolvableFragment()
                "potw_quiz" -> PotwQuizSolvableFragment()
                else -> SolutionsQuizSolvableFragment()
            }
            // The bundle returned here is also the one that receives the subclass's arguments and
            // the wiki URL just below.
            val args = fragment.setArguments(position, quiz.loggedIn)
            fragment.setQuizArgs(quiz, args)
            args.putString(ARG_QUIZ_WIKI, quiz.wikiUrl)
            return fragment
        }
    }

    /**
     * Read on first use, after arguments have been attached to this instance, as
     * newInstance does.
     */
    private val quizWikiUrl: String? by lazy { getArgs().getString(ARG_QUIZ_WIKI) }

    /**
     * No-op hook that subclasses override to add their own arguments to the same bundle.
     */
    internal open fun setQuizArgs(quiz: Quiz, args: Bundle) {}

    /**
     * The unchecked cast relies on onAttach having verified the context. requireContext throws if
     * the fragment is not attached.
     */
    private fun getQuizListener() = requireContext() as QuizListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so a host that does not implement QuizListener is caught before
        // any cast is attempted.
        if (context !is QuizListener) {
            throw ClassCastException("Parent Context does not implement " +
                    "QuizListener interface")
        }
    }

    override fun setSolvableHeader(headerView: SolvableHeaderView) {
        val quiz = getQuizListener().getQuiz()
        // Leaves the header unchanged when there is no quiz or the quiz has no chapter.
        quiz?.chapter?.let {
            headerView.setHeader(it.name, quiz.name, it.imageUrl, it.getColor())
        }
    }

    override fun additionalInit(view: View) {
        if (!loggedIn) {
            // INVISIBLE hides the controls from logged-out users but keeps their space in the
            // layout.
            view.findViewById<View>(R.id.llSolvableControls).visibility =
                    View.INVISIBLE
        }
    }

    override fun getWikiUrl(): String? {
        return quizWikiUrl
    }

    override fun getContinueButtonString(): String {
        // A null listener counts as not completed, which falls back to the default label.
        val quizCompleted = (solvableListener as QuizListener?)
                ?.isQuizCompleted() ?: false
        return when {
            quizCompleted -> getString(R.string.solvable_finish_quiz)
            else -> super.getContinueButtonString()
        }
    }

    /**
     * Reads the position stored in the arguments bundle.
     */
    override fun getPosition(): Int = getArgs().getInt("org.jalmeza.android.Position")
}
