/*
 * Base for fragments that each show one level of a practice navigation hierarchy. Each level is
 * identified by a title and an ordered slug array kept in the fragment's arguments. Subclasses
 * call setArguments on creation and setListView once their views exist. setListView records the
 * RecyclerView and app bar, which onStop and restoreScrollPosition share through scrollPosition.
 * The slugs are read back by position and joined into a relative Uri, which cacheUri hands to the
 * host's current Nav.
 */
package org.jalmeza.android.nav

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.jalmeza.android.R
import org.jalmeza.android.main.MainFragment
import org.jalmeza.android.nux.UserCategory

internal abstract class PracticeNavFragment : MainFragment() {
    companion object {
        /**
         * Positions in the slug array, so a fragment given only two slugs returns null from
         * getSubtopic and getChapter.
         */
        private const val SUBJECT = 0
        private const val TOPIC = 1
        private const val SUBTOPIC = 2
        private const val CHAPTER = 3

        private const val BUNDLE_TITLE = "org.jalmeza.android.Title"
        private const val BUNDLE_SLUGS = "org.jalmeza.android.Slugs"
    }

    internal interface PracticeNavigator {
        fun onSubtopicClicked(title: String, vararg slugs: String)
        fun onTopicClicked(title: String, vararg slugs: String)
        fun onCourseClicked(course: ListItem.Course, vararg slugs: String)
        fun onChapterClicked(vararg slugs: String)
        fun onCourseChapterClicked(title: String?, headerImageUrl: String?, @ColorInt chapterColor: Int, @ColorInt courseColor: Int, vararg slugs: String)
        fun getCurrentNav(): Nav?
        fun getNuxUserCategory(): UserCategory
    }

    private val slugArgs get() = getArgs().getStringArray(BUNDLE_SLUGS)
    fun getUri(): Uri {
        // Parsing an empty string gives a relative Uri, and each slug is appended as an
        // already-encoded segment. For example, slugs math and algebra become two path segments,
        // and no slugs leave the path empty.
        val uri = Uri.parse("").buildUpon()
        slugArgs?.forEach { uri.appendEncodedPath(it) }
        return uri.build()
    }

    fun getSubject() = getSlug(SUBJECT)
    fun getTopic() = getSlug(TOPIC)
    internal open fun getSubtopic() = getSlug(SUBTOPIC)
    internal open fun getChapter() = getSlug(CHAPTER)

    /**
     * The nullable cast returns null while the fragment is detached, and onAttach guarantees that
     * any attached activity implements the interface.
     */
    fun getPracticeNavigator() = activity as PracticeNavigator?

    private var scrollPosition = 0
    private var recyclerView: RecyclerView? = null
    private var appBar: AppBarLayout? = null

    override fun getTitle() = getArgs().getString(BUNDLE_TITLE)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails at attach time rather than at the first navigation callback.
        if (activity !is PracticeNavigator) {
            throw ClassCastException("Parent Activity does not implement PracticeNavigator interface")
        }
    }

    override fun onStop() {
        super.onStop()
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
            scrollPosition = it.findLastVisibleItemPosition()
        }
    }

    protected fun setListView(context: Context, itemList: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        setListView(context, null, itemList, null, adapter)
    }

    internal fun setListView(context: Context, appBar: AppBarLayout, itemList: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        setListView(context, appBar, itemList, null, adapter)

    }

    internal fun setListView(context: Context, itemList: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
        setListView(context, null, itemList, layoutManager, adapter)
    }

    /**
     * Must run before onStop or restoreScrollPosition can do anything, since both need
     * recyclerView. A null layoutManager falls back to a LinearLayoutManager.
     */
    internal fun setListView(context: Context, appBar: AppBarLayout?, itemList: RecyclerView, layoutManager: RecyclerView.LayoutManager?, adapter: RecyclerView.Adapter<*>) {
        this.appBar = appBar
        itemList.setHasFixedSize(true)
        itemList.layoutManager = layoutManager ?: LinearLayoutManager(context)
        itemList.adapter = adapter
        recyclerView = itemList
    }

    internal fun restoreScrollPosition() = restoreScrollPosition(0)
    /**
     * The offset shifts the target back, so a saved 12 with offset 2 scrolls to 10, while a saved
     * value not above the offset does nothing. The app bar collapses without animation, and
     * clearing the position makes each restore happen once per onStop.
     */
    protected fun restoreScrollPosition(offset: Int) {
        if (scrollPosition > offset) {
            recyclerView?.let {
                appBar?.setExpanded(false, false)
                it.scrollToPosition(scrollPosition - offset)
                scrollPosition = 0
            }
        }
    }

    protected fun setArguments(title: String?, vararg slugs: String): Bundle {
        val args = Bundle()
        args.putString(BUNDLE_TITLE, title)
        args.putStringArray(BUNDLE_SLUGS, slugs)
        arguments = args
        return args
    }

    /**
     * finishNux removes this flag, so showNux afterwards returns the Bundle default of false.
     */
    internal fun setArguments(title: String?, nuxVisible: Boolean, vararg slugs: String): Bundle {
        val args = setArguments(title, *slugs)
        args.putBoolean("org.jalmeza.android.ShowNux", nuxVisible)
        return args
    }
    internal fun showNux() = getArgs().getBoolean("org.jalmeza.android.ShowNux")
    internal fun finishNux() {
        getArgs().remove("org.jalmeza.android.ShowNux")
    }

    protected fun setToolbar() = setToolbar(getTitle())
    /**
     * Does nothing before the view exists. A null title leaves the title TextView unchanged, but
     * the built-in title is still hidden and Up is still enabled.
     */
    internal fun setToolbar(title: String?) {
        view?.let { v ->
            val actionBar = setActionBar(v.findViewById(R.id.toolbarPractice))
            title?.let {
                v.findViewById<Toolbar>(R.id.toolbarPractice)
                    .findViewById<TextView>(R.id.tvPracticeTitle).text = it
            }
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun getSlug(index: Int): String? {
        return slugArgs?.getOrNull(index)
    }

    /**
     * Skipped when there is no host or the host has no current Nav.
     */
    protected fun cacheUri() {
        getPracticeNavigator()?.getCurrentNav()?.cacheNav(
            PreferenceManager.getDefaultSharedPreferences(context),
            getUri()
        )
    }
}
