/*
 * Runs a search screen in which a text field, type tabs, a difficulty radio group and a topic
 * spinner each start an Algolia query, and a local HTML page in a WebView shows the hits. Every
 * control calls one local search function whose default arguments read the other controls' current
 * state, so a listener passes in only the value that changed. Replies arrive asynchronously in
 * onSearchCompleted, which escapes the JSON and either pushes it into the page or, if the page has
 * not finished loading, parks it in results until the WebView client reports completion. Links
 * tapped inside the page are intercepted and turned into tab changes or app URL routing.
 */
package org.jalmeza.android.main

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.Keep
import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.CompletionHandler
import com.algolia.search.saas.Query
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.search_fragment.view.*
import org.jalmeza.android.R
import org.jalmeza.android.User
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.ui.base.extensions.inputMethodManager
import org.jalmeza.android.ui.base.listeners.TabSelectedListener
import org.jalmeza.android.ui.base.listeners.TextChangedListener
import org.jalmeza.android.url.UrlResolverActivity
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.web.BrWebView
import org.json.JSONArray
import org.json.JSONObject

class SearchFragment : MainFragment() {

    /**
     * Built lazily, so no client exists until the first search runs.
     */
    private val algoliaClient by lazy {
        Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_SEARCH_API_KEY")
    }

    /**
     * Debounces typing; callbacks posted here run on the thread that created the fragment.
     */
    private val searchHandler = Handler()

    private var pageFinished = false
    /**
     * Escaped result JSON waiting for the page to load; null when nothing is pending.
     */
    private var results: String? = null

    @SuppressLint("AddJavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.search_fragment, container, false).also { v ->
        setActionBar(v.toolbarSearch).setDisplayHomeAsUpEnabled(true)

        // Read by spinner position, so the array's order must match the spinner's entries.
        val slugs = v.resources.getStringArray(R.array.search_topic_slugs)

        // Defaults are evaluated at each call, so search(topic = "x") still reads the text, tab
        // and difficulty from the views; difficulty applies only to PROBLEMS and topic is dropped
        // for WIKIS.
        @Suppress("NAME_SHADOWING") fun search(
            query: String = v.etSearch.text.toString(),
            type: Type = Type.get(v.tabsSearch.selectedTabPosition),
            difficulty: Difficulty? = if (type == Type.PROBLEMS)
                Difficulty.get(v.rgSearchDifficulty.checkedRadioButtonId)
            else
                null,
            topic: String? = if (type == Type.WIKIS)
                null
            else
                slugs[v.spinSearchTopic.selectedItemPosition]
        ) {
            // An empty query makes no request and leaves the progress bar alone, so changing
            // filters with no text does nothing.
            if (query.isEmpty()) return

            v.pbSearch.visibility = View.VISIBLE

            // The type facet is always present, for example "document_type:problems".
            val facetFilters = JSONArray().put("document_type:${type.type}")

            // Each numeric filter ends with a comma: PROBLEMS with HARD gives "rating>1800,", and
            // WIKIS gives "quality_score>=200," with no topic facet.
            val numericFilters = StringBuilder()
            if (type == Type.PROBLEMS && difficulty != null)
                numericFilters.append(difficulty.filter).append(',')
            if (type == Type.WIKIS)
                numericFilters.append("quality_score>=200,")
            else if (!topic.isNullOrEmpty())
                facetFilters.put("topic_name:$topic")

            algoliaClient.getIndex("brilliant-content").apply {
                enableSearchCache()
            }.searchAsync(Query(query)
                .setFacetFilters(facetFilters)
                .set("numericFilters", numericFilters.toString())
                .setAttributesToHighlight(""), object : CompletionHandler {
                    // Success and failure both go to onSearchCompleted, which tells them apart.
                    override fun requestCompleted(content: JSONObject?, error: AlgoliaException?) {
                        onSearchCompleted(content, error)
                    }
                })
        }
        // Uses the id from the event rather than re-reading the group.
        v.rgSearchDifficulty.setOnCheckedChangeListener { _, checkedId ->
            search(difficulty = Difficulty.get(checkedId))
        }
        v.spinSearchTopic.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                search(topic = slugs[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        v.tabsSearch.addOnTabSelectedListener(object : TabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The visibility rules mirror search's defaults: difficulty is shown only for
                // PROBLEMS and the topic spinner is hidden for WIKIS.
                BrUi.hideKeyboard(requireActivity())
                val type = Type.get(v.tabsSearch.selectedTabPosition)
                v.rgSearchDifficulty.visibility = if (type == Type.PROBLEMS) View.VISIBLE else View.GONE
                v.spinSearchTopic.visibility = if (type == Type.WIKIS) View.GONE else View.VISIBLE
                search(type = Type.get(tab.position))
            }
        })
        v.etSearch.addTextChangedListener(object : TextChangedListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing every pending callback means only text left unchanged for QUERY_DELAY
                // ms is searched.
                searchHandler.removeCallbacksAndMessages(null)
                searchHandler.postDelayed({ search(query = s.toString()) }, QUERY_DELAY)
            }
        })
        // The editor action drops any pending debounced search, searches the current text at once,
        // and returns true to consume the action.
        v.etSearch.setOnEditorActionListener { _, _, _ ->
            searchHandler.removeCallbacksAndMessages(null)
            BrUi.hideKeyboard(activity)
            search()
            true
        }
        v.webSearch.webViewClient = SearchWebViewClient(object : SearchWebViewClient.PageFinishedListener {
            override fun onPageFinished() {
                // Any result that arrived before the page loaded is flushed now.
                pageFinished = true
                showResults(results)
            }

            override fun changeType(type: String?) {
                // A null or unknown type maps to WIKIS, tab 0; selecting a tab goes through the
                // tab listener above.
                v.tabsSearch.getTabAt(Type.get(type).ordinal)?.select()
            }

            override fun routeUrl(url: String) {
                try {
                    // An IllegalStateException from routing is dropped and the tap does nothing.
                    UrlResolverActivity.start(v.webSearch.context, url, false)
                } catch (e: IllegalStateException) {}
            }

        })
        // The page reaches this object as window.Android.
        v.webSearch.addJavascriptInterface(SearchJsInterface(), "Android")
        val builder = Uri.Builder().scheme("file").path("/android_asset/feeds.html")
        if (User.getInstance(v.webSearch.context).isMember)
            builder.appendQueryParameter("is_subscribed_to_brilliant_square", true.toString())
        v.webSearch.loadUrl(builder.toString())
        v.bCancelSearch.setOnClickListener {
            // Clearing the text fires the text listener, whose debounced search then stops at the
            // empty-query check.
            v.etSearch.setText("")
        }

        try {
            // Opens the keyboard on entry; any failure is reported to analytics instead of
            // crashing.
            v.context.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
            BrAnalytics.trackException(e)
        }
    }

    override fun onStop() {
        super.onStop()
        BrUi.hideKeyboard(activity)
    }

    /**
     * Locks on the fragment, so overlapping callbacks cannot interleave their updates to results.
     */
    @Synchronized
    private fun onSearchCompleted(content: JSONObject?, error: AlgoliaException?) {
        // Once the view is destroyed, late replies are ignored.
        val v = view ?: return
        // On failure any buffered result is discarded so an old list is not shown later.
        if (content == null || error != null || v.webSearch == null) {
            v.pbSearch.visibility = View.INVISIBLE
            results = null
            val message = R.string.search_error
            Toast.makeText(v.context, message, Toast.LENGTH_SHORT).show()
        } else {
            // Prepares the JSON for a single-quoted JavaScript literal: single quotes get a
            // backslash, backslash-n pairs are removed, double backslashes become four, and
            // backslash-quote becomes double backslash plus quote.
            val cleaned = content.toString()
                .replace("'", "\\'")
                .replace("\\n", "")
                .replace("\\\\", "\\\\\\\\")
                .replace("\\\"", "\\\\\"")
            // results are kept only until the page has finished loading
            if (pageFinished) {
                showResults(cleaned)
                results = null
            } else results = cleaned
        }
    }

    /**
     * Wraps the text as {"data":...} and hands it to the page's window.Android.onDataReceived,
     * then hides the progress bar and reveals the WebView.
     */
    private fun showResults(results: String?) {
        results ?: return
        val v = view ?: return
        v.webSearch.evaluateJavascript("window.Android.onDataReceived('{\"data\":$results}');")
        v.pbSearch.visibility = View.INVISIBLE
        v.webSearch.visibility = View.VISIBLE
    }

    /**
     * Ordinals match tab positions, and the lowercased name is the value used in the type facet.
     */
    enum class Type {
        WIKIS,
        QUIZZES,
        PROBLEMS;

        val type: String = name.toLowerCase()

        companion object {
            // The match ignores case by uppercasing; null or an unknown name falls back to WIKIS.
            fun get(type: String?): Type =
                try { valueOf(type?.toUpperCase() ?: return WIKIS) }
                catch (e: IllegalArgumentException) { WIKIS }

            // An out-of-range position, such as -1 with no tab selected, gives WIKIS.
            fun get(position: Int): Type = values().getOrElse(position) { WIKIS }
        }
    }

    /**
     * Ties each radio button id to its rating filter; MEDIUM also matches negative ratings.
     */
    enum class Difficulty(@IdRes val resId: Int, val filter: String) {
        EASY  (R.id.rbSearchDifficultyEasy,   "rating:0 to 1400"),
        MEDIUM(R.id.rbSearchDifficultyMedium, "(rating:1400 to 1800, rating<0)"),
        HARD  (R.id.rbSearchDifficultyHard,   "rating>1800");

        companion object {
            /**
             * An id with no match, such as -1 when the group is cleared, gives EASY.
             */
            fun get(@IdRes resId: Int): Difficulty = values().find { it.resId == resId } ?: EASY
        }
    }

    @Keep private inner class SearchJsInterface {
        @JavascriptInterface fun trackNativeEvent(eventType: String, data: String) {
            BrAnalytics.trackFeedEvent(requireContext(), eventType, data)
        }
    }

    class SearchWebViewClient(val listener: PageFinishedListener) : WebViewClient() {
        interface PageFinishedListener {
            fun onPageFinished()
            fun changeType(type: String?)
            fun routeUrl(url: String)
        }

        /**
         * Returning true cancels every navigation: URLs whose last path segment is "search" switch
         * the tab by their type parameter, and all others are routed in the app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.also {
                if (it.lastPathSegment.equals("search", ignoreCase = true)) {
                    listener.changeType(it.getQueryParameter("type"))
                } else {
                    listener.routeUrl(it.toString())
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            listener.onPageFinished()
        }
    }

    companion object {
        const val TAG = "SearchFragment"
        /**
         * Debounce delay in milliseconds.
         */
        private const val QUERY_DELAY = 300L

        fun newInstance() = SearchFragment()
    }

}
