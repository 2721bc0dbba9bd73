/*
 * Shows a topic's subtopics, and its courses when there are any, by loading the topic's data
 * twice: first from the local navigation cache, then from the network. The fragment is its own
 * loader callback. onCreateView starts loader 11 (cache). When that finishes, onLoadFinished
 * starts loader 10 (network) and destroys loader 11. A network result that has subtopics is
 * written back to the cache and clears offline mode, while a network result without subtopics sets
 * offline mode. SubtopicsLoader chooses its source by the loader id it was created under.
 */
package org.jalmeza.android.nav.subtopics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import java.lang.ref.WeakReference
import org.jalmeza.android.R
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.nav.NavCache
import org.jalmeza.android.nav.PracticeNavFragment
import org.jalmeza.android.nav.QuizzesRequest
import org.jalmeza.android.utils.BrAsyncTaskLoader

class SubtopicsFragment : PracticeNavFragment(),
    LoaderManager.LoaderCallbacks<QuizzesRequest.Data> {

    /**
     * Assigned in onCreateView before the first loader starts, so results delivered to
     * onLoadFinished find the adapter in place.
     */
    private var subtopicsAdapter: SubtopicsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.subtopics_fragment, container, false)
        val adapter = SubtopicsAdapter(this)
        setListView(
            requireContext(),
            rootView.findViewById(R.id.rvSubtopics),
            adapter
        )
        subtopicsAdapter = adapter
        // Loader 11 reads the cached data; once it finishes, loader 10 fetches from the network.
        loaderManager.initLoader(11, null, this)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        setToolbar()
    }

    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<QuizzesRequest.Data> {
        // One loader class serves both ids, and loadInBackground reads its own id to pick cache or
        // network. The cast requires this fragment to be a RedirectHandler at run time.
        return SubtopicsLoader(
            requireContext(),
            subject,
            topic,
            this as RedirectHandler
        )
    }

    override fun onLoadFinished(
        loader: Loader<QuizzesRequest.Data>,
        data: QuizzesRequest.Data?
    ) {
        val loaderId = loader.id
        // Data without subtopics (nothing cached for the topic, or a failed request) leaves the
        // list and progress bar unchanged. For loader 10 it switches to offline mode instead.
        if (data?.subtopics != null) {
            val courses = data.courses
            // An empty course array is treated like a missing one: the adapter receives null and
            // no courses are cached.
            val showCourses = courses != null &&
                    courses.isNotEmpty()
            subtopicsAdapter?.setData(
                data.subtopics,
                if (showCourses) data.courses else null
            )
            view?.findViewById<ProgressBar>(R.id.pbSubtopics)?.let { progressBar ->
                progressBar.visibility = View.GONE
            }
            // Passes 3 when courses are shown and 0 otherwise.
            restoreScrollPosition(
                if (showCourses) 3
                else 0
            )
            // Only network results are written to the cache, so data just read from the cache by
            // loader 11 is not stored again.
            if (loaderId == 10) {
                val navCache = NavCache.getInstance(context)
                // Cache topic => subtopics and courses.
                navCache.storeSubtopics(
                    topic,
                    *data.subtopics
                )
                if (showCourses) navCache.storeTopicCourses(
                    topic,
                    *data.courses
                )
                setOfflineMode(false)
                cacheUri()
            }
        } else if (loaderId == 10) {
            setOfflineMode(true)
        }
        // Chains the loads and destroys whichever loader just finished, so each id runs once per
        // call to onCreateView. An IllegalStateException from either call is caught and ignored.
        try {
            if (loaderId == 11) {
                loaderManager.initLoader(
                    10,
                    null,
                    this
                )
            }
            loaderManager.destroyLoader(loaderId)
        } catch (e: IllegalStateException) {
        }
    }

    override fun onLoaderReset(loader: Loader<QuizzesRequest.Data>) {
    }

    private class SubtopicsLoader(
        context: Context,
        private val subject: String?,
        private val topic: String?,
        redirectHandler: RedirectHandler
    ) : BrAsyncTaskLoader<QuizzesRequest.Data>(context) {

        /**
         * Holds the handler without keeping it from being garbage collected. If it has been
         * collected, get() returns null and QuizzesRequest receives null.
         */
        private val redirectHandlerRef = WeakReference<RedirectHandler>(redirectHandler)

        override fun loadInBackground(): QuizzesRequest.Data? {
            // Any id other than 11 goes to the network. A response that is not successful yields
            // null, which onLoadFinished treats as missing subtopics.
            return if (id != 11) {
                QuizzesRequest(
                    redirectHandlerRef.get(),
                    subject,
                    topic
                ).response.let { response ->
                    if (response.isSuccessful) {
                        response.data as QuizzesRequest.Data?
                    } else null
                }
            } else {
                // The cache path always returns a non-null Data object. Its subtopics field stays
                // null when nothing is cached for the topic.
                QuizzesRequest.Data().apply {
                    with(NavCache.getInstance(context)) {
                        subtopics = getSubtopics(topic)
                        courses = getTopicCourses(topic)
                    }
                }
            }
        }


    }

    companion object {

        /**
         * Forwards the title and slugs unchanged to setArguments; slugs may include nulls.
         */
        fun newInstance(
            title: String,
            vararg slugs: String?
        ): SubtopicsFragment {
            return SubtopicsFragment().apply {
                setArguments(title, *slugs)
            }
        }

    }

}
