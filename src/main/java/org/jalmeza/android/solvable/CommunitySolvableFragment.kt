/*
 * Shows a community problem as a fragment: it fills the header with the topic level and the
 * author, and makes the disputed banner visible when needed. While online, it opens the problem's
 * solution discussions or disputes in a WebActivity. Solutions are opened with request code 13. A
 * result of 200 for that request asks the listener to advance to the next item; if that throws,
 * the result falls back to default handling. The position is fixed at 0, and the three
 * confirmation and sync hooks return true.
 */
package org.jalmeza.android.solvable

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import org.jalmeza.android.R
import org.jalmeza.android.SyncService
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.api.GetParam
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.web.WebActivity

// Shows a community problem, with its solutions and disputes opened in web views.
class CommunitySolvableFragment : SolvableFragment() {
    /**
     * Builds the web URL for problems/<slug>/solution_discussions. When postLogin is set, it also
     * adds the query solutions_for_nux=true.
     */
    protected val solutionsWebviewUrl: String
        get() {
            val urlBuilder = BrUrlBuilder()
                .setWeb()
                .setPath("problems", solvable.slug, "solution_discussions")
            if (postLogin) {
                urlBuilder.setQuery(GetParam("solutions_for_nux", "true"))
            }
            return urlBuilder.toString()
        }

    override val wikiUrl: String?
        get() = solvable.wikiUrl

    override val solutionButtonString: Int
        @StringRes
        get() = R.string.solvable_discuss_solution

    override fun setSolvableHeader(headerView: SolvableHeaderView) {
        // No header is set when the problem has no author.
        val author = solvable.author ?: return
        // A null or empty author name falls back to the unknown-author string instead of a
        // formatted name.
        val authorText = if (author.name.isNullOrEmpty()) {
            resources.getString(R.string.solvable_author_unknown)
        } else {
            BrUi.format(resources, R.string.solvable_author, author.name)
        }
        headerView.setHeader(
            solvable.formatTopicLevel(resources),
            authorText,
            author.avatarUrl
        )
    }

    override fun additionalInit(view: View) {
        // Only disputed problems get the banner made visible and clickable, and tapping it calls
        // reportSolvable.
        if (solvable.isDisputed) {
            val tvSolvableDisputed = view.findViewById<TextView>(R.id.tvSolvableDisputed)
            tvSolvableDisputed.setOnClickListener { v: View? -> reportSolvable() }
            tvSolvableDisputed.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Special case for causing app to advance to next item.
        if (requestCode == 13 && resultCode == 200) {
            // If solvableListener is null or onNextSolvable throws, the exception is tracked and
            // the result is passed to the superclass instead.
            try {
                solvableListener!!.onNextSolvable()
            } catch (e: Exception) {
                BrAnalytics.trackException(e)
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun viewDisputes() {
        // Offline, only a short toast is shown, so no web page opens and onViewSolution is not
        // called.
        if (SyncService.isOffline()) {
            Toast.makeText(activity, R.string.offline_offline, Toast.LENGTH_SHORT).show()
        } else {
            startActivity(
                WebActivity.getIntent(
                    activity,
                    BrUrlBuilder()
                        .setWeb()
                        .setPath("problems", solvable.slug, "disputes").toString()
                )
            )
            // The disputes view is recorded with Endstate.DISPUTES right after the activity is
            // started.
            onViewSolution(Endstate.DISPUTES)
        }
    }

    override fun viewSolutions() {
        if (SyncService.isOffline()) {
            Toast.makeText(activity, R.string.offline_offline, Toast.LENGTH_SHORT).show()
        } else {
            // Request code 13 ties this launch to the onActivityResult branch that advances to the
            // next item.
            startActivityForResult(
                WebActivity.getIntent(activity, solutionsWebviewUrl), 13
            )
            onViewSolution(Endstate.SOLUTION)
        }
    }

    override fun getPosition(): Int {
        return 0
    }

    override fun disableSolutionsDuringSync(): Boolean {
        return true
    }

    override fun confirmViewDisputes(): Boolean {
        return true
    }

    override fun confirmViewSolutions(context: Context): Boolean {
        return true
    }

    companion object {
        fun newInstance(
            loggedIn: Boolean,
        ): CommunitySolvableFragment {
            val fragment = CommunitySolvableFragment()
            // The first argument is 0 here, the same value getPosition returns.
            fragment.setArguments(0, loggedIn)
            return fragment
        }
    }
}
