/*
 * Shows a user's statistics as a RecyclerView list that is fetched again each time the screen
 * resumes. onResume restarts a loader whose background task calls StatsRequest.requestStats and
 * yields data only for a successful response; onLoadFinished then builds the rows through
 * updateList and swaps the progress bar for the list. Rows are a user row, three stat rows, a
 * courses header with one row per course, and a topics header with one row per topic, whose
 * level-up text comes from timeAgo. onClick reads each clicked view's tag to open a dialog or a
 * web page, or to navigate to topics and hand the course or topic to the hosting activity's
 * PracticeNavigator.
 */
package org.jalmeza.android.stats

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.stats_fragment.view.*
import org.jalmeza.android.R
import org.jalmeza.android.main.MainFragment
import org.jalmeza.android.nav.ListItem
import org.jalmeza.android.nav.Nav
import org.jalmeza.android.nav.PracticeNavFragment
import org.jalmeza.android.nav.TopicsAdapter
import org.jalmeza.android.ui.base.adapters.RvAdapter
import org.jalmeza.android.ui.screens.stats.StatsCourseItem
import org.jalmeza.android.ui.screens.stats.StatsHeaderItem
import org.jalmeza.android.ui.screens.stats.StatsStatItem
import org.jalmeza.android.ui.screens.stats.StatsTopicItem
import org.jalmeza.android.ui.screens.stats.StatsUserItem
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.web.WebActivity

class StatsFragment: MainFragment(),
        LoaderManager.LoaderCallbacks<StatsRequest.Data>,
        View.OnClickListener {

    companion object {
        fun newInstance(): StatsFragment = StatsFragment()

        /**
         * Shared parser for the server timestamp format. It uses a 24-hour clock field with no
         * AM/PM marker, and SimpleDateFormat is not thread-safe, so it should only be used from
         * the main thread as in updateList.
         */
        val apiDateFormatter : SimpleDateFormat by lazy { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US) }
    }

    /**
     * Created on first access and held by the fragment rather than the view, so a RecyclerView
     * built in a later onCreateView gets the same adapter with its last list.
     */
    private val statsAdapter: RvAdapter by lazy { RvAdapter(this)  }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Rejects an unsuitable host as soon as the fragment attaches, although
        // getPracticeNavigator still casts safely and click handling tolerates a null navigator.
        if (activity !is PracticeNavFragment.PracticeNavigator) {
            throw ClassCastException("Parent Activity does not implement PracticeNavigator interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.stats_fragment, container, false)

        root.rvStats.setHasFixedSize(true)
        root.rvStats.layoutManager = LinearLayoutManager(root.context)
        root.rvStats.adapter = statsAdapter

        return root
    }

    override fun onResume() {
        super.onResume()
        // restartLoader drops any earlier load with this id, so every return to the screen fetches
        // fresh stats instead of reusing a cached result.
        loaderManager.restartLoader(80, null, this)
    }

    override fun getTitle(): String? {
        return getString(Nav.STATS.title)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<StatsRequest.Data> {
        return StatsLoader(requireContext())
    }

    override fun onLoadFinished(loader: Loader<StatsRequest.Data>, data: StatsRequest.Data?) {
        // A null result, which StatsLoader returns for an unsuccessful response, changes nothing,
        // so the progress bar stays visible; the view check skips the update when the fragment no
        // longer has a view.
        data?.let {
            val root = view ?: return

            val res = root.resources

            updateList(res, it)

            root.pbStats.visibility = View.GONE
            root.rvStats.visibility = View.VISIBLE
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvRatingInfoIcon -> {
                // The tag must be a String and is passed to the dialog; an IllegalStateException
                // from show, which can happen once the fragment manager has saved its state, is
                // swallowed so the click does nothing.
                val tag = v.tag as? String ?: return
                try {
                    val manager = fragmentManager
                    if (manager != null) {
                        RatingChartDialogFragment.newInstance(tag).show(manager, "RatingChartDialogFragment")
                    }
                }
                catch (e: IllegalStateException) {}
            }
            R.id.rlStatsUserItem -> {
                val tag = v.tag as? String ?: return
                WebActivity.start(v.context, tag)
            }
            R.id.rlStatsCourseItem -> {
                val course = v.tag as? StatsRequest.Course ?: return
                // Switches to the topics screen first, then hands the navigator the course
                // together with the path segments courses and the course slug.
                navListener.navigate(Nav.TOPICS, true)
                val pnfNavigator = getPracticeNavigator()
                pnfNavigator?.onCourseClicked(
                        ListItem.Course(
                                course.slug,
                                course.name,
                                course.imageUrl,
                                course.color
                        ),
                        arrayOf("courses", course.slug)
                )
            }
            R.id.rlStatsTopicItem -> {
                val topic = v.tag as? StatsRequest.Topic ?: return
                // A null url becomes an empty string, which parses to no path segments, so
                // onTopicClicked then receives only the topic name; a url ending in
                // /practice/algebra gives the segments practice and algebra.
                val url = topic.url ?: ""
                val segments = Uri.parse(url).pathSegments.toTypedArray()
                navListener.navigate(Nav.TOPICS, true)
                val pnfNavigator = getPracticeNavigator()
                pnfNavigator?.onTopicClicked(topic.name, *segments)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<StatsRequest.Data>) { }

    private class StatsLoader(context: Context) : BrAsyncTaskLoader<StatsRequest.Data>(context) {
        /**
         * Runs on a background thread, so the blocking request here does not hold up the UI.
         */
        override fun loadInBackground(): StatsRequest.Data? {
            val response = StatsRequest.requestStats()
            if (response.isSuccessful) {
                return response.data
            }
            return null
        }
    }

    private fun getPracticeNavigator(): PracticeNavFragment.PracticeNavigator? {
        return activity as? PracticeNavFragment.PracticeNavigator
    }

    /**
     * Row ids 2 to 5 are fixed, and each later row takes the current list size plus one as its id;
     * with two courses, they get ids 6 and 7, the topics header gets 8, and the first topic gets
     * 9.
     */
    private fun updateList(res: Resources, data: StatsRequest.Data) {
        val stats = data.stats

        statsAdapter.updateList(listOf(
                StatsUserItem(stats.name, stats.avatarUrl, stats.profileUrl),
                StatsStatItem(
                        id = 2,
                        firstLabel = res.getQuantityString(
                                R.plurals.stats_streak_current,
                                stats.streakCurrent,
                                stats.streakCurrent
                        ),
                        secondLabel = res.getQuantityString(
                                R.plurals.stats_streak_longest,
                                stats.streakLongest,
                                stats.streakLongest
                        ),
                        icon = R.drawable.stats_streak
                ),
                StatsStatItem(
                        id = 3,
                        firstLabel = BrUi.format(res, R.string.stats_quizzes_finished, stats.quizzesFinished),
                        secondLabel = BrUi.format(res, R.string.stats_quizzes_attempted, stats.quizzesAttempted),
                        icon = R.drawable.stats_quizzes
                ),
                StatsStatItem(
                        id = 4,
                        firstLabel = BrUi.format(res, R.string.stats_problems_solved, stats.problemsSolved),
                        secondLabel = BrUi.format(res, R.string.stats_problems_attempted, stats.problemsAttempted),
                        icon = R.drawable.stats_problems
                ),
                StatsHeaderItem(
                        id = 5,
                        title = R.string.stats_heading_courses,
                        message = if (data.courses.isEmpty()) { R.string.stats_no_courses } else { 0 }
                )
        ).toMutableList().apply {
            // Uses the list's own size inside apply, so each id is the position the row will
            // occupy counted from one.
            data.courses.forEach { add(StatsCourseItem(size.toLong() + 1, it)) }
            add(StatsHeaderItem(size.toLong() + 1, R.string.stats_heading_topics,
                    if (data.topics.isEmpty()) { R.string.stats_no_topics } else { 0 }))
            // Formats month and year only for dates older than 31 days; parsing uses the shared
            // apiDateFormatter, which suits this single main-thread call.
            val dateFormatter = SimpleDateFormat("MMMM yyyy", Locale.US)
            data.topics.forEach {
                add(StatsTopicItem(
                        id = size.toLong() + 1,
                        topic = it,
                        levelUpDate = timeAgo(it, res, apiDateFormatter, dateFormatter),
                        icon = TopicsAdapter.TOPIC_ICONS[it.slug] ?: 0
                ))
            }
        })
    }

    /**
     * Builds the level text with a highlighted relative age, or a month-and-year date for older
     * level-ups.
     */
    private fun timeAgo(topic: StatsRequest.Topic,
                        res: Resources,
                        dateParser: DateFormat,
                        dateFormatter: DateFormat): CharSequence? {
        if (topic.level != 0 && topic.levelUpDatetime != null) {
            val date: Date? = try {
                dateParser.parse(topic.levelUpDatetime)
            } catch (e: ParseException) {
                null
            }

            val now = System.currentTimeMillis()
            // An unparseable timestamp becomes -1, which falls into the empty-text branch and is
            // not treated as recent.
            val difference = if (date == null) { -1L } else { now - date.time }
            // The recent range ends at the same 31 days as the days-ago branch, so every relative
            // phrase is highlighted and a month-and-year date never is.
            val recent = difference in 0..(31 * TimeUnit.DAYS.toMillis(1))

            val ago = when {
                difference < 0 -> ""
                difference <= TimeUnit.HOURS.toMillis(2) -> res.getString(R.string.stats_just_now)
                difference <= TimeUnit.DAYS.toMillis(1) -> res.getString(R.string.stats_today)
                difference <= TimeUnit.DAYS.toMillis(2) -> res.getString(R.string.stats_yesterday)
                // toDays truncates, so a gap of 5 days and 3 hours shows as 5 days; this branch
                // covers gaps from just over 2 days up to 31 days.
                difference <= TimeUnit.DAYS.toMillis(31) -> BrUi.format(res, R.string.stats_days_ago, TimeUnit.MILLISECONDS.toDays(difference))
                else -> dateFormatter.format(date)
            }

            val message = SpannableString(BrUi.format(res, R.string.stats_level_date, topic.level, ago))
            // The span covers the final ago.length characters, which matches the ago text only
            // while the stats_level_date format ends with it; an empty ago gives a zero-length
            // span.
            val agoIndex = message.length - ago.length
            message.setSpan(ForegroundColorSpan(BrUi.getColor(res, if (recent) {
                R.color.stats_recent_level
            } else { R.color.gray_font })), agoIndex, message.length, 0)
            if (recent) {
                // Recent level-ups get bold as well as the stats_recent_level color; older ones
                // only get gray_font.
                message.setSpan(StyleSpan(Typeface.BOLD), agoIndex, message.length, 0)
            }

            return message
        }
        return null
    }
}
