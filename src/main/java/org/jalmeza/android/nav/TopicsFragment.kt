/*
 * Shows the list of topics and recent chapters in a recycler view. When the view is created it
 * starts a cache loader with id 2, and whatever that delivers, the callback then starts a network
 * loader with id 0. Topics from either source fill the adapter, hide the progress bar and restore
 * the scroll position. Network topics are also stored in the cache and clear offline mode, while a
 * null network result sets offline mode.
 */
package org.jalmeza.android.nav

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import org.jalmeza.android.R
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.utils.BrAsyncTaskLoader

class TopicsFragment : PracticeNavFragment(), LoaderManager.LoaderCallbacks<QuizzesRequest.Data?> {

    /**
     * Kept so loader callbacks can update or clear the list after the view is built.
     */
    private var topicsAdapter: TopicsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.topics_fragment, container, false)
        val adapter = TopicsAdapter(practiceNavigator)
        view.findViewById<RecyclerView>(R.id.rvTopics).apply {
            setListView(requireContext(), this, adapter)
        }
        topicsAdapter = adapter
        // Loader 2 reads the cached topics, loader 0 fetches them from the network
        loaderManager.initLoader(2, null, this)
        return view
    }

    override val title: String? get() = getString(Nav.TOPICS.title)

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<QuizzesRequest.Data?> {
        return TopicsLoader(requireContext(), this)
    }

    override fun onLoadFinished(loader: Loader<QuizzesRequest.Data?>, data: QuizzesRequest.Data?) {
        val loaderId = loader.id
        // The cache loader fills in only the topics field of the data object.
        val topics = data?.topics
        if (topics != null) {
            topicsAdapter?.setData(topics, data.recentChapters)
            view?.findViewById<ProgressBar>(R.id.pbTopics)?.visibility = View.GONE
            restoreScrollPosition()
            if (loaderId == 0) {
                NavCache.getInstance(context).storeTopics(topics)
                offlineMode = false
            }
        } else if (loaderId == 0) {
            offlineMode = true
        }
        // Any IllegalStateException from chaining or destroying loaders is ignored, leaving the
        // topics already shown in place.
        try {
            if (loaderId == 2) loaderManager.initLoader(0, null, this)
            loaderManager.destroyLoader(loaderId)
        } catch (ignored: IllegalStateException) {}
    }

    override fun onLoaderReset(loader: Loader<QuizzesRequest.Data?>) {
        // Clears the list whenever a loader is reset.
        topicsAdapter?.clear()
    }

    /**
     * The redirect handler is held weakly so the loader does not keep the fragment alive.
     */
    private class TopicsLoader(context: Context, redirectHandler: RedirectHandler) :
            BrAsyncTaskLoader<QuizzesRequest.Data?>(context) {
        private val redirectHandlerRef = WeakReference(redirectHandler)

        override fun loadInBackground(): QuizzesRequest.Data? = when (id) {
            // Loaders 1 and 2 read from the cache
            1, 2 -> {
                val data = QuizzesRequest.Data()
                val cache = NavCache.getInstance(context)
                data.topics = cache.topics
                data
            }
            else -> {
                val response = QuizzesRequest(redirectHandlerRef.get()).getResponse()
                // An unsuccessful response yields null, which the callback treats as offline for
                // loader 0.
                if (response.isSuccessful) response.data else null
            }
        }
    }

    companion object {

        fun newInstance() = TopicsFragment()
    }
}
