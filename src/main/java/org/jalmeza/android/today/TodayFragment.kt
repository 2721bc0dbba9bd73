/*
 * Shows a paged, endlessly scrolling list of daily problems. On each resume the list is hidden
 * behind a progress bar and the loader restarts from offset 0. Each page is fetched off the main
 * thread and handed to the adapter. A scroll listener restarts the same loader with the adapter's
 * next offset when the user nears the end, and it records the last visible position. A one-time
 * intro dialog is shown the first time the view is created.
 */
package org.jalmeza.android.today

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jalmeza.android.R
import org.jalmeza.android.main.MainFragment
import org.jalmeza.android.utils.BrAsyncTaskLoader

class TodayFragment: MainFragment(),
    LoaderManager.LoaderCallbacks<TodayRequest.Data> {

    private lateinit var adapter: TodayAdapter
    /**
     * Last visible item position, updated on every scroll and used to restore the scroll position
     * after a reload.
     */
    private var lastPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = inflater.inflate(R.layout.today_fragment, container, false)
        adapter = TodayAdapter(context, requireFragmentManager())
        with (root.findViewById<RecyclerView>(R.id.rvToday)) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TodayFragment.adapter
            setHasFixedSize(false)
        }

        // show nux dialog if user hasn't seen it before
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The flag is written right after the dialog is shown, so the dialog appears at most once
        // per install; its argument is 1 if the other intro flag is set, else 0.
        if (!prefs.getBoolean(PREF_NUX, false)) {
            DailyProblemsNuxDialog
                .newInstance(if (prefs.getBoolean(PREF_POTW_NUX, false)) 1 else 0)
                .show(requireFragmentManager(), "DailyProblemsNuxDialog")
            prefs.edit().putBoolean(PREF_NUX, true).apply()
        }

        return root
    }

    /**
     * Does nothing if the view is gone; otherwise it swaps the list for the progress bar and
     * reloads from the start, because null loader args give offset 0.
     */
    private fun initList() {
        val root = view ?: return
        with (root.findViewById<ProgressBar>(R.id.pbToday)) {
            visibility = View.VISIBLE
        }
        with(root.findViewById<RecyclerView>(R.id.rvToday)) {
            visibility = View.GONE
            // Resume runs this every time, so old listeners are cleared first to keep exactly one
            // paging listener on the list.
            clearOnScrollListeners()
            (layoutManager as? LinearLayoutManager)?.also { layoutManager ->
                root.findViewById<RecyclerView>(R.id.rvToday)
                    .addOnScrollListener(ScrollListener(layoutManager))
            }
        }
        loaderManager.restartLoader(BR_LOADER, null, this)
    }

    override fun onResume() {
        super.onResume()
        initList()
    }

    override fun getTitle() = getString(R.string.daily_problems)

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<TodayRequest.Data> {
        val offset = args?.getInt(ARGS_OFFSET) ?: 0
        return TodayLoader(requireContext(), offset)
    }

    /**
     * Without data the progress bar is still hidden and the list shown, so the screen never stays
     * stuck on loading.
     */
    override fun onLoadFinished(loader: Loader<TodayRequest.Data>, data: TodayRequest.Data?) {
        if (data == null) {
            view?.findViewById<ProgressBar>(R.id.pbToday)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.rvToday)?.visibility = View.VISIBLE
            return
        }
        adapter.setData(data)
        val root = view ?: return
        with (root.findViewById<ProgressBar>(R.id.pbToday)) {
            visibility = View.GONE
        }
        // A nextOffset of 1 is taken to mean a reload from the start, so the list scrolls to one
        // item before the last visible position that was saved.
        if (data.nextOffset == 1) {
            // restore the last scroll position
            root.findViewById<RecyclerView>(R.id.rvToday).scrollToPosition(lastPosition - 1)
        }
        with (root.findViewById<RecyclerView>(R.id.rvToday)) {
            visibility = View.VISIBLE
        }
    }

    override fun onLoaderReset(loader: Loader<TodayRequest.Data>) {}

    private class TodayLoader(context: Context, private val offset: Int)
        : BrAsyncTaskLoader<TodayRequest.Data>(context) {
        override fun loadInBackground(): TodayRequest.Data? {
            val response = TodayRequest(offset).response
            // A failed request yields null, for which onLoadFinished hides the progress bar and
            // shows the list; the next resume loads the first page again.
            return if (response.isSuccessful) response.data else null
        }
    }

    private inner class ScrollListener(private val layoutManager: LinearLayoutManager)
        : RecyclerView.OnScrollListener() {
        /**
         * Set when a page is requested and cleared once the item count grows past the count seen
         * before, so one page is requested at a time.
         */
        private var loading = false
        private var previousItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // save most recent position
            lastPosition = layoutManager.findLastVisibleItemPosition()

            val itemCount = layoutManager.itemCount
            if (loading && itemCount > previousItemCount) {
                loading = false
                previousItemCount = itemCount
            }
            // With 10 items, a last visible position of 8 gives 8 + 2 = 10, which is not above 10,
            // so nothing loads; a position of 9 gives 11 and triggers loadMore.
            if (!loading
                && lastPosition + VISIBLE_THRESHOLD > itemCount)
            {
                loadMore()
            }
        }

        /**
         * Restarting the single loader with the adapter's next offset replaces any load still in
         * flight; onLoadFinished then passes the new page to the adapter.
         */
        private fun loadMore() {
            loading = true
            loaderManager.restartLoader(BR_LOADER, Bundle().apply {
                putInt(ARGS_OFFSET, adapter.nextOffset)
            }, this@TodayFragment)
        }
    }

    companion object {
        private const val BR_LOADER = 60
        private const val PREF_NUX = "org.jalmeza.android.TodayFragment.DailyProblemNux"
        private const val PREF_POTW_NUX = "org.jalmeza.android.Potw.Nux"

        private const val ARGS_OFFSET = "org.jalmeza.android.TodayFragment.DailyProblemsOffset"
        /**
         * The number of items from the end at which the next page is requested.
         */
        private const val VISIBLE_THRESHOLD = 2

        fun newInstance() = TodayFragment()
    }
}
