/*
 * Points a weekly-problem quiz's discussion links at web pages built from its start date and level
 * arguments and the current solvable's position.
 */
package org.jalmeza.android.potw

import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.api.GetParam
import org.jalmeza.android.practice.DiscussionsQuizSolvableFragment

class PotwQuizSolvableFragment : DiscussionsQuizSolvableFragment() {

    companion object {
        const val ARG_START_DATE = "org.jalmeza.android.PotwQuiz.StartDate"
        const val ARG_LEVEL = "org.jalmeza.android.PotwQuiz.Level"

        private const val PATH_POTW = "weekly-problems"
        private const val PATH_DISPUTE_DISCUSSIONS = "dispute_discussions"
    }

    /**
     * For type solution_discussions the path is weekly-problems, start date, level, webviews,
     * solution_discussions, with query p set to the solvable's position, such as p=2 for position
     * 2.
     */
    private fun getDiscussionUrl(type: String): String {
        return BrUrlBuilder().setWeb().setPath(PATH_POTW,
            args.getString(ARG_START_DATE),
            args.getString(ARG_LEVEL),
            "webviews",
            type).setQuery(GetParam("p",
            "${solvable.position}")).toString()
    }

    override fun getSolutionDiscussionsUrl(): String {
        return getDiscussionUrl("solution_discussions")
    }

    override fun getDisputeDiscussionsUrl(): String {
        return getDiscussionUrl(PATH_DISPUTE_DISCUSSIONS)
    }

}
