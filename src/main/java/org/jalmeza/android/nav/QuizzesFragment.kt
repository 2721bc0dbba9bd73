/*
 * Shows one chapter's concept quizzes, challenge quizzes and wikis, with a two-tab layout
 * switching between the quiz cards and the wiki card. On each resume it first runs a loader that
 * reads the chapter from the local cache, then, once that finishes, a second loader that requests
 * it from the network. Both results go through the same callback, which fills the header image,
 * title, blurb and the three lists. A network result that is not null is stored in the cache and
 * clears offline mode, while a null network result sets offline mode. When the chapter has an
 * intro, the blurb gets a bold show/hide label that toggles an intro card whose HTML is rendered
 * at most once per view.
 */
package org.jalmeza.android.nav

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import org.jalmeza.android.R
import org.jalmeza.android.ResourceService
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.web.EmbeddedWebView

class QuizzesFragment : PracticeNavFragment(), LoaderManager.LoaderCallbacks<ListItem.Chapter> {

    /**
     * Whether the intro HTML has been rendered into the web view; reset in each new view so a
     * recreated view renders it again.
     */
    private var loadedIntro = false
    /**
     * The section currently shown; its slug is reported to analytics as the previous section
     * before the field is replaced.
     */
    var tab = Section.QUIZZES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.quizzes_fragment, container, false)
        loadedIntro = false
        view.findViewById<TabLayout>(R.id.tabsQuizSection).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 1 maps to WIKIS and every other position to QUIZZES.
                val newTab = Section[tab.position]
                when (newTab) {
                    Section.QUIZZES -> {
                        view.findViewById<CardView>(R.id.cardQuizConcepts).visibility = View.VISIBLE
                        view.findViewById<CardView>(R.id.cardQuizChallenges).visibility = View.VISIBLE
                        view.findViewById<CardView>(R.id.cardQuizWikis).visibility = View.GONE
                    }
                    Section.WIKIS -> {
                        view.findViewById<CardView>(R.id.cardQuizConcepts).visibility = View.GONE
                        view.findViewById<CardView>(R.id.cardQuizChallenges).visibility = View.GONE
                        view.findViewById<CardView>(R.id.cardQuizWikis).visibility = View.VISIBLE
                    }
                }
                // Tracking runs before the field is updated, so both the old and the new slug are
                // reported, e.g. "practice" then "wikis".
                BrAnalytics.trackAction(view.context, ANALYTICS_CLICK_SECTION, this@QuizzesFragment.tab.slug, newTab.slug)
                this@QuizzesFragment.tab = newTab
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Loader 31 reads the cached chapter, loader 30 fetches it from the network
        loaderManager.restartLoader(31, null, this)
        setToolbar(null)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<ListItem.Chapter> {
        // Both ids build the same loader class, which reads its own id to choose between cache and
        // network; the fragment is passed as the redirect handler.
        return QuizzesLoader(requireContext(), subject, topic, subtopic, chapter, this)
    }

    override fun onLoadFinished(loader: Loader<ListItem.Chapter>, chapter: ListItem.Chapter?) {
        // A result that arrives after the view is gone is dropped entirely, including the chaining
        // to the network loader and the destroyLoader call below.
        view?.let { view ->
            val loaderId = loader.id
            if (chapter != null) {
                // The image is set only when the topic has an entry in TOPIC_ICONS, which serves
                // as the placeholder; otherwise the image view is left untouched.
                TopicsAdapter.TOPIC_ICONS[topic]?.also { placeholder ->
                    ResourceService.setImage(view.findViewById<ImageView>(R.id.imgQuizChapter), chapter.imageUrl, placeholder)
                }
                view.findViewById<TextView>(R.id.tvQuizChapterTitle).text = chapter.name
                // A null or empty blurb leaves the blurb view's visibility as it was.
                chapter.blurb?.takeIf { it.isNotEmpty() }?.also { blurb ->
                    val intro = chapter.intro
                    if (!intro.isNullOrEmpty()) {
                        // Set dynamic span and attach click listener
                        setChapterBlurb(blurb, true)
                        view.findViewById<TextView>(R.id.tvQuizChapterBlurb).setOnClickListener {
                            toggleChapterIntro(blurb, intro)
                        }
                    } else {
                        view.findViewById<TextView>(R.id.tvQuizChapterBlurb).text = chapter.blurb
                    }
                    view.findViewById<TextView>(R.id.tvQuizChapterBlurb).visibility = View.VISIBLE
                }
                val uri = BrUri(subject, topic, subtopic, chapter.slug)
                chapter.conceptQuizzes?.also { conceptQuizzes ->
                    view.findViewById<ConceptQuizList>(R.id.quizListConcepts).setData(fragmentManager, uri, conceptQuizzes)
                }
                val challengeQuizzes = chapter.challengeQuizzes
                challengeQuizzes?.also { quizzes ->
                    view.findViewById<ChallengeQuizList>(R.id.quizListChallenges).setData(uri, quizzes)
                }
                view.findViewById<WikiList>(R.id.quizListWikis).setData(uri, chapter.wikis)
                // For example, null concept quizzes and an empty challenge list give 0, so the
                // wikis tab is selected, which also fires the tab listener and its analytics
                // event.
                val quizCount = (chapter.conceptQuizzes?.size ?: 0) + (challengeQuizzes?.size ?: 0)
                if (quizCount == 0)
                    view.findViewById<TabLayout>(R.id.tabsQuizSection).getTabAt(Section.WIKIS.ordinal)?.select()
                // Only network results are written to the cache and clear offline mode.
                if (loaderId == 30) {
                    NavCache.getInstance(activity).storeChapters(subject, topic, subtopic, chapter)
                    offlineMode = false
                    cacheUri()
                }
            } else if (loaderId == 30) {
                offlineMode = true
            }
            // The network loader always follows the cache loader, whether or not the cache held
            // the chapter.
            if (loaderId == 31)
                loaderManager.restartLoader(30, null, this)
            // Each loader is destroyed once it has delivered, so it does not stay registered with
            // the loader manager after its result is handled.
            loaderManager.destroyLoader(loaderId)
        }
    }

    override fun onLoaderReset(loader: Loader<ListItem.Chapter>) = Unit

    /**
     * Shows the intro card and switches the label to hide if the card is gone; otherwise hides the
     * card and switches the label back to show.
     */
    fun toggleChapterIntro(blurb: String, intro: String) {
        view?.also { view ->
            val introView = view.findViewById<CardView>(R.id.cardQuizChapterIntro)
            if (introView.visibility == View.GONE) {
                if (!loadedIntro) {
                    view.findViewById<EmbeddedWebView>(R.id.webViewQuizChapterIntro).renderHtml(intro)
                    loadedIntro = true
                }
                view.findViewById<CardView>(R.id.cardQuizChapterIntro).visibility = View.VISIBLE
                setChapterBlurb(blurb, false)
            } else {
                view.findViewById<CardView>(R.id.cardQuizChapterIntro).visibility = View.GONE
                setChapterBlurb(blurb, true)
            }
        }
    }

    /**
     * Appends the show or hide label to the blurb and bolds only the label, e.g. a 5-character
     * blurb gets bold from index 5 to the end. Relies on view!!, so it must be called only while
     * the view exists.
     */
    private fun setChapterBlurb(blurb: String, show: Boolean) {
        val textView = view!!.findViewById<TextView>(R.id.tvQuizChapterBlurb)
        val toggleLabel = if (show) R.string.chapter_blurb_show else R.string.chapter_blurb_hide
        val spanBuilder = SpannableStringBuilder("$blurb${getString(toggleLabel)}")
        spanBuilder.setSpan(StyleSpan(Typeface.BOLD), blurb.length, spanBuilder.length, 0)
        textView.text = spanBuilder
    }

    /**
     * Query slugs are fixed at construction; the redirect handler is held weakly so the loader
     * does not keep the fragment alive, and it may be null by the time the request is built.
     */
    private class QuizzesLoader(context: Context,
                                private val subject: String?,
                                private val topic: String?,
                                private val subtopic: String?,
                                private val chapter: String?,
                                redirectHandler: RedirectHandler) : BrAsyncTaskLoader<ListItem.Chapter>(context) {
        private val redirectHandlerRef = WeakReference(redirectHandler)

        override fun loadInBackground(): ListItem.Chapter? {
            // Id 31 reads the cache; any other id, including 30, requests the network.
            return if (id == 31) {
                NavCache.getInstance(context).getChapter(subject, topic, subtopic, chapter)
            } else {
                val response = QuizzesRequest(
                        redirectHandlerRef.get(), subject, topic, subtopic, chapter
                ).getResponse()
                if (response.isSuccessful) {
                    // Only the first chapter in the response is used; a null or empty list gives
                    // null, which the callback treats as a network failure.
                    response.data?.chapters.let {
                        if (!it.isNullOrEmpty()) it[0] else null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * Ordinals match tab positions, which is relied on when the wikis tab is selected by ordinal;
     * slugs are the values reported to analytics.
     */
    enum class Section(internal val slug: String) {
        QUIZZES("practice"),
        WIKIS("wikis");

        companion object {
            internal operator fun get(position: Int): Section {
                return when (position) {
                    1 -> WIKIS
                    else -> QUIZZES
                }
            }
        }
    }

    companion object {

        const val TAG = "QuizzesFragment"

        private const val ANALYTICS_CLICK_SECTION = "clicked_section"

        /**
         * Creates the fragment and forwards the slugs to setArguments.
         */
        fun newInstance(vararg slugs: String) = QuizzesFragment().apply {
            setArguments(null, *slugs)
        }
    }
}
