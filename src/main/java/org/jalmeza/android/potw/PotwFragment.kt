/*
 * Shows the weekly problem screen: a loader fetches PotwRequest.Data, and the callbacks fill a
 * week spinner, quiz buttons, avatars, solver counts and an expiry countdown. Each onResume
 * restarts loader 60, which asks the network. If that yields no data or no weeks, onLoadFinished
 * restarts as loader 61, which reads the JSON cached under PREF_POTW, and a second failure shows
 * an error toast. Picking a week in the spinner calls updateWeek and stores that week's start date
 * under PREF_LAST_WEEK, so a later load reselects it. Recent courses in any loaded data feed the
 * continue-practicing card.
 */
package org.jalmeza.android.potw

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.loader.app.LoaderManager

import java.text.NumberFormat
import java.util.Locale

import org.jalmeza.android.BrFragment
import org.jalmeza.android.R
import org.jalmeza.android.ResourceService
import org.jalmeza.android.main.CommunityActivity
import org.jalmeza.android.nav.Nav
import org.jalmeza.android.nav.PreloadService
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.utils.BrUtils
import org.jalmeza.android.utils.RoundedDrawable

class PotwFragment : BrFragment(), LoaderManager.LoaderCallbacks<PotwRequest.Data> {

    /**
     * Runs off the main thread; the loader's own id picks the source, so one class serves both the
     * network load and the cache fallback.
     */
    private class PotwLoader(context: Context) : BrAsyncTaskLoader<PotwRequest.Data>(context) {
        private val prefs: SharedPreferences
            = PreferenceManager.getDefaultSharedPreferences(context)
        override fun loadInBackground(): PotwRequest.Data? {
            // Loader 61 falls back to the cached data instead of the network
            if (id == 61) {
                val str = prefs.getString(PREF_POTW, null) ?: return null
                return BrUtils.gson.fromJson(str, PotwRequest.Data::class.java)
            }
            // An unsuccessful response yields null, which onLoadFinished treats like missing weeks
            // and answers by starting the cache loader.
            val resp = PotwRequest(prefs).response
            return if (resp.isSuccessful) resp.data else null
        }
    }

    companion object {
        const val TAG = "PotwFragment"

        const val PREF_POTW = "org.jalmeza.android.Potw.Data"
        const val PREF_LAST_WEEK = "org.jalmeza.android.Potw.LastWeek"

        private const val ARG_WEEK = "org.jalmeza.android.Potw.Week"

        /**
         * Only the second path segment of the URI is kept, as the week to preselect; a null URI or
         * one with fewer than two segments leaves the arguments empty, so the stored last week is
         * used instead.
         */
        fun newInstance(uri: Uri?): PotwFragment {
            val f = PotwFragment()
            val args = Bundle()
            uri?.apply {
                pathSegments?.getOrNull(1)?.apply { args.putString(ARG_WEEK, this) }
            }
            f.arguments = args
            return f
        }
    }

    /**
     * Filled in onCreateView in basic, intermediate, advanced order, which updateWeek matches by
     * index to the week's problem sets; these lateinit fields fail if updateWeek runs before the
     * view exists.
     */
    private lateinit var buttons: Array<PotwQuizButton>
    private lateinit var avatars: Array<ImageView>

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.potw_fragment, container, false)
        buttons = arrayOf(v.findViewById(R.id.bPotwBasic),
            v.findViewById(R.id.bPotwIntermediate),
            v.findViewById(R.id.bPotwAdvanced))
        avatars = arrayOf(v.findViewById(R.id.imgPotwAvatar1),
            v.findViewById(R.id.imgPotwAvatar2),
            v.findViewById(R.id.imgPotwAvatar3))
        v.findViewById<CardView>(R.id.cardPotwCommunity).setOnClickListener { startActivity(
            CommunityActivity.getIntent(it.context)) }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Restarting rather than initializing discards any earlier result, so each return to the
        // fragment fetches again from the network.
        loaderManager.restartLoader(60, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<PotwRequest.Data> {
        // The id is not read here; PotwLoader reads it from its own id to choose network or cache.
        return PotwLoader(requireContext())
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<PotwRequest.Data>) {}

    override fun onLoadFinished(loader: androidx.loader.content.Loader<PotwRequest.Data>,
                                data: PotwRequest.Data?) {
        val id = loader.id
        val ctx = context ?: return
        // Courses are applied as soon as data exists, even when its week list is empty and the
        // cache is tried next.
        if (data != null) updateContinuePracticing(data.recentCourses)
        val p = PreferenceManager.getDefaultSharedPreferences(ctx)
        data?.weeks?.let { weeks ->
            if (!weeks.isEmpty()) {
                // With no view attached nothing is shown, yet the return below still skips the
                // fallback.
                view?.apply {
                    val adapter = ArrayAdapter(ctx, R.layout.potw_spinner, weeks)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.spinPotwWeeks).apply {
                        onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                                adapter.getItem(pos)?.apply {
                                    updateWeek(this)
                                    p.edit().putString(PREF_LAST_WEEK, this.startDate).apply()
                                }
                            }
                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                    }
                    findViewById<Spinner>(R.id.spinPotwWeeks).adapter = adapter
                    // A week from the launching URI wins over the stored last week; removing the
                    // argument makes later reloads on resume use the stored choice. If no start
                    // date matches, the spinner keeps its default position.
                    val week = args.getString(ARG_WEEK, p.getString(PREF_LAST_WEEK, null))
                    args.remove(ARG_WEEK)
                    week?.apply {
                        for (i in 0 until adapter.count) {
                            val item = adapter.getItem(i)
                            if (item != null && item.startDate == week) {
                                findViewById<Spinner>(R.id.spinPotwWeeks).setSelection(i)
                                break
                            }
                        }
                    }
                    findViewById<ProgressBar>(R.id.pbPotw).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llPotwContent).visibility = View.VISIBLE
                }
                return
            }
        }
        // Reached when data is null or has no weeks: the network loader hands over to the cache
        // loader, and only a failing cache load shows the error.
        if (id == 60) {
            loaderManager.restartLoader(61, null, this)
        } else {
            Toast.makeText(ctx, R.string.error_generic, Toast.LENGTH_LONG).show()
            return
        }
    }

    /**
     * Problem sets and avatars are paired with the fixed views by index, up to the shorter length,
     * and surplus views are hidden. Buttons use GONE so the rest close up, while unused avatars
     * use INVISIBLE and keep their space.
     */
    fun updateWeek(data: PotwRequest.Data.Week?) {
        data ?: return
        val ctx = context ?: return
        val r = ctx.resources

        val ids = mutableListOf<String>()
        var i = 0
        while (i < data.problemsets.size && i < buttons.size) {
            val problemset = data.problemsets[i]
            val b = buttons[i]
            when (problemset) {
                // A null slot hides its button, but the index still advances, so later sets stay
                // on their own buttons.
                null -> b.visibility = View.GONE
                else -> {
                    if (!problemset.slug.isNullOrEmpty()) ids.add(problemset.slug)
                    b.setContent(r, problemset)
                    b.setOnClickListener(PotwQuizClickListener(data.startDate, problemset, Nav.TODAY))
                    b.visibility = View.VISIBLE
                }
            }
            i++
        }
        while (i < buttons.size) {
            buttons[i].visibility = View.GONE
            i++
        }
        // Slugs of the shown sets, skipping empty ones, go to PreloadService in a single call.
        if (ids.isNotEmpty()) PreloadService.start(ctx, ids)

        i = 0
        while (i < data.avatars.size && i < avatars.size) {
            val avatar = data.avatars[i]
            val v = avatars[i]
            // The default globe avatar comes from a bundled image instead of a fetch; other URLs
            // load asynchronously and set the image when the bitmap arrives.
            if (avatar?.endsWith("default-avatar-globe.png") == true) v.setImageDrawable(
                RoundedDrawable(r, BitmapFactory.decodeResource(r, R.drawable.profile_avatar)))
            else ResourceService.fetchImage(ctx, avatar,
                object : ResourceService.OnImageFetchedListener {
                    override fun onImageFetched(bitmap: Bitmap) {
                        v.setImageDrawable(RoundedDrawable(r, bitmap))
                    }
                })
            v.visibility = View.VISIBLE
            i += 1
        }
        while (i < avatars.size) {
            avatars[i].visibility = View.INVISIBLE
            i++
        }

        view!!.findViewById<TextView>(R.id.tvPotwSolvers).apply {
            // The US locale fixes comma grouping, so 12345 solvers shows as 12,345 whatever the
            // device locale.
            text = BrUi.format(r, R.string.potw_solvers,
                NumberFormat.getNumberInstance(Locale.US).format(data.solvers))
        }
        view!!.findViewById<TextView>(R.id.tvPotwPeople).apply {
            text = BrUi.format(r, R.string.potw_people_working,
                r.getQuantityString(R.plurals.potw_people, data.solvers))
        }
        // expiry is in epoch seconds, so the clock is divided down from milliseconds. With 183600
        // seconds left: 3060 minutes, 51 hours, shown as 2 days and 3 hours; leftover minutes are
        // dropped.
        val seconds: Long = (data.expiry - System.currentTimeMillis() / 1000)
        if (seconds > 0) {
            val minutes = seconds / 60
            val hours = (minutes / 60).toInt()
            val days = hours / 24
            val extraHours = hours % 24
            view!!.findViewById<TextView>(R.id.tvPotwExpiry).apply {
                text = BrUi.format(r, R.string.potw_expiry,
                    r.getQuantityString(R.plurals.potw_expiry_days, days, days),
                    r.getQuantityString(R.plurals.potw_expiry_hours, extraHours, extraHours))
                visibility = View.VISIBLE
            }
        } else {
            // An expiry that has passed hides the countdown but keeps its space.
            view!!.findViewById<TextView>(R.id.tvPotwExpiry).visibility = View.INVISIBLE
        }
    }

    /**
     * At most the first two courses are shown; the second row and its divider appear only for two
     * or more, and the whole card is hidden for null or empty input.
     */
    private fun updateContinuePracticing(recentCourses: Array<PotwRequest.Data.RecentCourse>?) {
        if (recentCourses.isNullOrEmpty()) {
            view!!.findViewById<CardView>(R.id.cardPotwContinuePracticing).visibility = View.GONE
            return
        }
        view!!.findViewById<ContinuePracticingView>(R.id.contentPotwContinuePracticing0)
            .setCourse(recentCourses[0])
        if (recentCourses.size > 1) {
            view!!.findViewById<ContinuePracticingView>(R.id.contentPotwContinuePracticing1)
                .setCourse(recentCourses[1])
            view!!.findViewById<ContinuePracticingView>(R.id.contentPotwContinuePracticing1)
                .visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.divPotwContinuePracticing).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ContinuePracticingView>(R.id.contentPotwContinuePracticing1)
                .visibility = View.GONE
            view!!.findViewById<View>(R.id.divPotwContinuePracticing).visibility = View.GONE
        }
        view!!.findViewById<CardView>(R.id.cardPotwContinuePracticing).visibility = View.VISIBLE
    }
}
