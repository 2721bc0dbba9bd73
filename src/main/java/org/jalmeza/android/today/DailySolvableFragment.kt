/*
 * Shows a daily problem on top of the community solvable screen. It fills an inflated stub with
 * the problem's track, title and HTML body, and points the solutions web view at a URL built from
 * the problem slug. It sends click events from the embedded web view to analytics, and it shows no
 * solvable header.
 */
package org.jalmeza.android.today

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import org.jalmeza.android.R
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.solvable.CommunitySolvableFragment
import org.jalmeza.android.solvable.SolvableHeaderView
import org.jalmeza.android.utils.BrLog
import org.jalmeza.android.web.EmbeddedWebView

class DailySolvableFragment : CommunitySolvableFragment() {
    /**
     * The ViewStub is replaced by its layout on inflate, so a second call on the same view would
     * find no stub; this relies on running once per view.
     */
    override fun additionalInit(view: View) {
        val problemInfo = solvable.dailyProblemInfo
        val problemRoot = view.findViewById<ViewStub>(R.id.stubDailyProblem).inflate()
        problemRoot.findViewById<TextView>(R.id.tvDailyProblemTrack).text = problemInfo.track
        problemRoot.findViewById<TextView>(R.id.tvDailyProblemTitle).text = problemInfo.title
        problemRoot.findViewById<EmbeddedWebView>(R.id.webDailyProblemBody).apply {
            setInteractionListener(this@DailySolvableFragment)
            // The body goes in as a format argument inside the dp-mainbody div, so a body of "x"
            // renders as that div wrapping x.
            renderHtml(String.format(HTML, problemInfo.body))
        }
    }

    /**
     * Builds a web URL whose path segments are daily-problems, the problem slug, webviews and
     * solution_discussions, in that order.
     */
    override fun getSolutionsWebviewUrl(): String {
        return BrUrlBuilder()
            .setWeb()
            .setPath(
                PATH_DAILY_PROBLEMS,
                solvable.dailyProblemInfo.slug,
                PATH_WEBVIEWS,
                "solution_discussions"
            )
            .toString()
    }

    /**
     * A course click is logged with its target and a keep-reading click with a null target, both
     * keyed by the problem slug; null or unknown actions are only logged as errors.
     */
    override fun onWebviewClickTrackable(action: String?, target: String?) {
        if (action == null) {
            BrLog.e("DAILY_PROBLEMS", "Action is null")
            return
        }

        val problemInfo = solvable.dailyProblemInfo

        when (action) {
            ACTION_CLICKED_COURSE ->
                BrAnalytics.trackAction(requireContext(), ACTION_CLICKED_COURSE, problemInfo.slug, target)
            ACTION_CLICKED_KEEP_READING ->
                BrAnalytics.trackAction(requireContext(), ACTION_CLICKED_KEEP_READING, problemInfo.slug, null)
            else -> BrLog.e("DAILY_PROBLEMS", "Unknown action: $action")
        }
    }

    override fun setSolvableHeader(headerView: SolvableHeaderView) {
        // Daily Problems don't have header
    }

    companion object {
        private const val PATH_DAILY_PROBLEMS = "daily-problems"
        private const val PATH_WEBVIEWS = "webviews"
        private var ACTION_CLICKED_COURSE = "clicked_course_from_daily_problem"
        private var ACTION_CLICKED_KEEP_READING = "clicked_dailyproblems_keep_reading"
        const val HTML = "<div id=\"dp-mainbody\" class=\"dp-mainbody\">%s</div>"

        fun newInstance() = DailySolvableFragment()
    }
}
