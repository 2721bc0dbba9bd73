/*
 * Shows the chapters of one subject, topic and subtopic in a two-column grid, loaded in two
 * chained stages that share the ChaptersLoader class and differ only by loader id. Id 21 reads
 * NavCache in the background and shows whatever it finds, then starts id 20, which requests the
 * chapters through QuizzesRequest. A successful request replaces the adapter, is written back to
 * NavCache, clears offline mode and calls cacheUri; a null result switches offline mode on. Each
 * loader is destroyed once its result is handled. Tapping a chapter notifies practiceNavigator and
 * logs the tap to BrAnalytics.
 */
package org.jalmeza.android.nav

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import java.lang.ref.WeakReference
import org.jalmeza.android.R
import org.jalmeza.android.ResourceService
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.nav.ListItem.Chapter
import org.jalmeza.android.nav.QuizzesRequest.Data
import org.jalmeza.android.utils.BrAsyncTaskLoader

/**
 * Presents the chapters within a subtopic of a topic.
 */
class ChaptersFragment : PracticeNavFragment(), LoaderCallbacks<Data> {

    /**
     * The cache stage starts before the view is returned; restartLoader discards any earlier
     * loader 21 so the load always runs fresh.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.chapters_fragment, container, false).apply {
            findViewById<RecyclerView>(R.id.rvChapters).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.rvChapters).layoutManager =
                GridLayoutManager(activity, 2)
            // start with the cache loader
            loaderManager.restartLoader(21, null, this@ChaptersFragment)
            // Returns from onCreateView itself, so the inflated view is the result.
            return this
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbar()
    }

    /**
     * Both ids build the same loader class, which picks its source from its id; the fragment is
     * passed as the RedirectHandler for the API request.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Data> {
        return ChaptersLoader(
            requireContext(), subject,
            topic, subtopic, this
        )
    }

    /**
     * With no view, nothing is handled: the loader is not destroyed, and for id 21 the API stage
     * is never started.
     */
    override fun onLoadFinished(loader: Loader<Data>, data: Data?) {
        val view = view ?: return
        when (loader.id) {
            // cache loader
            21 -> {
                // When the cache holds no chapters, the progress bar stays visible and the list is
                // left for the API stage to fill.
                data?.chapters?.let { chapters ->
                    requireActivity().let { activity ->
                        view.apply {
                            findViewById<ProgressBar>(R.id.pbChapters).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rvChapters).adapter =
                                ChaptersAdapter(activity, *chapters)
                        }
                    }
                    setToolbar(data.subtopicTitle)
                }
                // Starting the API loader only here keeps the order fixed: cached chapters are
                // shown first, then replaced by fresh ones.
                loaderManager.restartLoader(20, null, this)
            }
            // API loader
            20 -> {
                // A null result or null chapters switches to offline mode while leaving any list
                // already shown from the cache.
                data?.chapters?.let { chapters ->
                    requireActivity().let { activity ->
                        view.apply {
                            findViewById<ProgressBar>(R.id.pbChapters).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rvChapters).adapter =
                                ChaptersAdapter(activity, *chapters)
                        }
                        // Writing the fresh list back means the next cache stage for the same
                        // slugs shows it at once.
                        NavCache.getInstance(activity).storeChapters(
                            subject, topic,
                            subtopic, *chapters
                        )
                        setOfflineMode(false)
                        cacheUri()
                    }
                    setToolbar(data.subtopicTitle)
                } ?: setOfflineMode(true)
            }
        }
        // Destroying the finished loader stops its result from being delivered again and lets the
        // next restartLoader begin clean; after stage 21 this removes only loader 21, not the
        // newly started loader 20.
        loaderManager.destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Data>) {

    }

    /**
     * Inner so it can read the fragment's slugs and practiceNavigator; rows index straight into
     * the chapters array.
     */
    private inner class ChaptersAdapter(
        context: Context,
        private vararg val chapters: Chapter
    ) : Adapter<ChaptersAdapter.ViewHolder>() {

        private val inflater = LayoutInflater.from(context)

        /**
         * The topic is read once, when the adapter is built, and used as the key for the default
         * icon.
         */
        private val topicSlug = topic

        inner class ViewHolder(
            view: View
        ) : RecyclerView.ViewHolder(view), OnClickListener {

            val chapterTitle: TextView =
                view.findViewById(R.id.tvChapterTitle)
            val chapterIcon: ImageView =
                view.findViewById(R.id.imgChapterIcon)

            init {
                view.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                // NO_POSITION means the holder has no valid position, for example while a layout
                // is pending, and indexing with it would go out of bounds.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val chapter = chapters[adapterPosition]
                    practiceNavigator?.onChapterClicked(
                        subject,
                        topic, subtopic, chapter.slug
                    )
                    // Arguments are evaluated left to right, so the list path is turned into a
                    // string before the chapter slug is appended to the same builder, giving the
                    // list path and then the item path.
                    Uri.Builder().appendPath(subject).appendPath(topic)
                        .appendPath(subtopic).let { builder ->
                            BrAnalytics.trackListItem(
                                v.context, builder.toString(),
                                builder.appendPath(chapter.slug).toString(),
                                chapter.name
                            )
                        }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = inflater.inflate(R.layout.chapter_list_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: ViewHolder, position: Int
        ) {
            val chapter = chapters[position]
            holder.chapterTitle.text = chapter.name
            // The image is set only when the topic has a default icon; otherwise the icon view is
            // left as it was.
            TopicsAdapter.TOPIC_ICONS[topicSlug]?.let { defaultIcon ->
                ResourceService.setImage(
                    holder.chapterIcon, chapter.imageUrl,
                    defaultIcon
                )
            }
        }

        override fun getItemCount(): Int {
            return chapters.size
        }
    }

    /**
     * A nested (not inner) class holding the redirect handler only weakly, so a background load
     * does not keep the fragment alive.
     */
    private class ChaptersLoader(
        context: Context,
        private val subject: String?,
        private val topic: String?,
        private val subtopic: String?,
        redirectHandler: RedirectHandler
    ) : BrAsyncTaskLoader<Data>(context) {

        private val redirectHandlerRef = WeakReference(redirectHandler)

        override fun loadInBackground(): Data? {
            // id is the one passed to restartLoader. The API branch returns data only when the
            // response is successful; otherwise null, which the fragment treats as offline.
            return when (id) {
                // cache loader; every other id loads from the API
                21 -> Data().apply {
                    // Chapters stay null when nothing is cached for these slugs.
                    chapters = NavCache.getInstance(context).getChapters(
                        subject, topic,
                        subtopic
                    )
                }
                else -> QuizzesRequest(
                    redirectHandlerRef.get(),
                    subject, topic, subtopic
                ).response
                    .run { if (isSuccessful) data else null }
            }
        }
    }

    companion object {

        /**
         * Arguments are attached before the fragment is returned, so they are in place before it
         * is added.
         */
        fun newInstance(title: String, vararg slugs: String): ChaptersFragment {
            return ChaptersFragment()
                .also { it.setArguments(title, *slugs) }
        }
    }
}
