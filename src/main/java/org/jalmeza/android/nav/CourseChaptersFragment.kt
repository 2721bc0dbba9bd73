/*
 * Shows one course's chapters under a collapsing, course-coloured header, first from the fragment
 * arguments and then from loaded data. onCreateView fills the header and creates a
 * ChaptersAdapter, then starts loader 41 or 42. onLoadFinished updates the header and rows,
 * prefetches example images and starts loader 40. A successful result from loader 40 is stored in
 * NavCache and clears offlineMode, while a failed one sets it. The course is kept both in the
 * fragment's courseItem and in the adapter's own courseItem, and setHeader and onLoadFinished
 * update both. Row taps ask for an unreleased chapter to be announced, open a chapter or open the
 * paywall, and the About menu item opens IntroFragment.
 */
package org.jalmeza.android.nav

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.jalmeza.android.BrDialogFragment
import org.jalmeza.android.R
import org.jalmeza.android.ResourceService
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.payment.PaywallActivity
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.utils.RoundedColorDrawable
import org.jalmeza.android.web.EmbeddedWebView

/**
 * Acts as its own loader callback, so every loader id it starts reports back to onLoadFinished in
 * this same fragment.
 */
class CourseChaptersFragment : CourseFragment(), LoaderManager.LoaderCallbacks<QuizzesRequest.Data> {

    /**
     * Starts as the partial course built from the arguments and is replaced whenever loaded data
     * carries a course; the About menu reads it.
     */
    private var courseItem: ListItem.Course? = null
    /**
     * Set only after setListView, so it is still null during the first setHeader call in
     * onCreateView.
     */
    private var chaptersAdapter: ChaptersAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the About item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.course_chapters_fragment, container, false)
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarCourse)
            .isTitleEnabled = false
        val showNux = showNux()
        setActionBar(view.findViewById<Toolbar>(R.id.toolbarCourse)).apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Only the fields passed through the arguments are known here, so the header can be drawn
        // before any loader returns.
        val partialCourse = ListItem.Course(
            topic,
            title,
            args.getString(ARG_BLURB),
            args.getString(ARG_INTRO),
            args.getString(ARG_IMAGE),
            args.getString(ARG_COLOR),
            false
        )
        // On a first creation chaptersAdapter is still null, so this only fills the header views
        // and the adapter gets its course later through setData.
        setHeader(view, partialCourse)
        courseItem = partialCourse
        val context = view.context
        val adapter = ChaptersAdapter(context, showNux)
        setListView(
            context,
            view.findViewById<AppBarLayout>(R.id.appBarMain),
            view.findViewById<RecyclerView>(R.id.rvChapters),
            adapter
        )
        chaptersAdapter = adapter
        // Loader 41 (or 42 with the intro tour) is followed by loader 40, whose result gets cached.
        loaderManager.initLoader(if (showNux) 42 else 41, null, this)
        finishNux()
        return view
    }

    /**
     * Applies one course colour to the status bar, the collapsing toolbar and the root view, so
     * the header looks uniform while it collapses.
     */
    private fun setHeader(view: View, courseItem: ListItem.Course) {
        ResourceService.setImage(view.findViewById(R.id.imgCourseHeader), courseItem.image)
        val color = courseItem.getColor()
        setStatusBarColor(color, false)
        // Adding Int.MIN_VALUE flips the top bit of the ARGB int, with Int overflow wrapping: an
        // opaque 0xFF336699 becomes 0x7F336699, so the scrim is about half transparent.
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarCourse)
            .setContentScrimColor(color + TRANSPARENCY_ADJUST)
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarCourse)
            .setBackgroundColor(color)
        view.setBackgroundColor(color)
        view.findViewById<TextView>(R.id.tvCourseTitle).text = courseItem.name
        chaptersAdapter?.setHeader(courseItem)
        view.findViewById<TextView>(R.id.tvCourseBlurb).text = courseItem.blurb
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.course, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The About item is handled only when a course is known and has intro text; in every other
        // case the call falls through to the superclass.
        item.itemId.let { id ->
            courseItem?.let { course ->
                if (R.id.action_about == id && course.intro != null) {
                    showIntro(course)
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Showing a dialog after the fragment is detached or its state is saved throws
     * IllegalStateException; this catches it and skips the dialog instead of crashing.
     */
    private fun showIntro(courseItem: ListItem.Course) {
        try {
            IntroFragment.newInstance(courseItem).show(
                requireFragmentManager(),
                IntroFragment.TAG
            )
        } catch (e: IllegalStateException) { /* Don't bother opening if in bad state. */
        }
    }

    /**
     * The id is ignored, so ids 40, 41 and 42 all get a ChaptersLoader for the same subject and
     * course, with this fragment as redirect handler.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<QuizzesRequest.Data> {
        val context = requireContext()
        return ChaptersLoader(context, subject, course, this)
    }

    override fun onLoadFinished(
        loader: Loader<QuizzesRequest.Data>,
        data: QuizzesRequest.Data?
    ) {
        val id = loader.id
        // Only a result with a chapter array updates the screen; a null result or null chapters
        // keeps whatever is already shown.
        if (data?.chapters != null) {
            val srcImageUrls = ArrayList<String>()
            val context = requireContext()
            // Without a course in the result, the header from the arguments stays as it is and no
            // course example images are collected.
            data.course?.let { courseItem ->
                this.courseItem = courseItem
                view?.let { setHeader(it, courseItem) }
                courseItem.examples?.forEach { example ->
                    val m: Matcher = IMG_REGEX.matcher(example.example)
                    while (m.find()) {
                        srcImageUrls.add(m.group(1))
                    }
                }
            }

            // data.course may be null here, and then the adapter's courseItem is cleared even
            // though the fragment keeps its own.
            chaptersAdapter?.setData(data.course, data.chapters)
            view?.findViewById<ProgressBar>(R.id.pbChapters)?.visibility = View.GONE
            // Only loader 40 restores the scroll position, writes the chapters to NavCache and
            // clears offlineMode.
            if (40 == id) {
                restoreScrollPosition()
                NavCache.getInstance(context).storeChapters(
                    subject,
                    topic,
                    subtopic,
                    *data.chapters
                )
                offlineMode = false
                cacheUri()
            }
            // Chapter examples are scanned as well as the course examples, so one prefetch call
            // covers both sets of URLs.
            data.chapters.forEach { chapter ->
                chapter.examples?.forEach { example ->
                    val m: Matcher = IMG_REGEX.matcher(example.example)
                    while (m.find()) srcImageUrls.add(m.group(1))
                }
            }
            // An empty list skips the fetch call entirely.
            if (srcImageUrls.isNotEmpty()) {
                ResourceService.fetchResources(context, srcImageUrls.toTypedArray())
            }
        } else if (40 == id) {
            // Loader 40 returned nothing usable, so the fragment is flagged as offline and keeps
            // the earlier data on screen.
            offlineMode = true
        }
        try {
            // Only loader 41 or 42 starts loader 40 here. The loader that just finished is then
            // destroyed, so the same id can be started again later and this result is not
            // delivered a second time.
            if (41 == id || 42 == id) {
                loaderManager.initLoader(40, null, this)
            }
            // Destroying the finished loader runs for every id, including 40, and any
            // IllegalStateException from the LoaderManager is ignored.
            loaderManager.destroyLoader(id)
        } catch (e: IllegalStateException) {
        }
    }

    override fun onLoaderReset(loader: Loader<QuizzesRequest.Data>) {
        // Do nothing.
    }

    override fun resetStatusBarColor() = false

    /**
     * Holds the chapter array and the course shown by the rows; showNux is fixed for the adapter's
     * lifetime and disables the first-locked layout and the progress bars.
     */
    inner class ChaptersAdapter(
        context: Context,
        private val showNux: Boolean
    ) : RecyclerView.Adapter<ChaptersAdapter.ViewHolder>() {

        /**
         * One Animation instance is loaded here and used for the pulsing dot in setNux.
         */
        private val nuxAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.nux_pulse)
        private val chapterImageRadius: Float
        private val chapterImageSize: Float
        /**
         * Used by the unlock button and as the fallback colour source when a chapter is opened.
         */
        var courseItem: ListItem.Course? = null
        @ColorInt
        private val locked: Int
        @ColorInt
        private val unlocked: Int
        private var chapters: Array<ListItem.Chapter?> = emptyArray()

        /**
         * Converts the fixed dp sizes to pixels once: 8 dp is the corner radius and 88 dp is the
         * icon size passed to RoundedColorDrawable.
         */
        init {
            val resources = context.resources
            val displayMetrics = resources.displayMetrics
            chapterImageRadius = BrUi.dp2px(displayMetrics, 8)
            chapterImageSize = BrUi.dp2px(displayMetrics, 88)
            locked = BrUi.getColor(resources, R.color.chapter_locked)
            unlocked = BrUi.getColor(resources, R.color.white)
        }

        /**
         * Replaces only the course and leaves the chapter array unchanged; it redraws all rows.
         */
        internal fun setHeader(courseItem: ListItem.Course) {
            this.courseItem = courseItem
            notifyDataSetChanged()
        }

        /**
         * Replaces the whole array and redraws every row; null entries stay in the count but are
         * never bound.
         */
        internal fun setData(courseItem: ListItem.Course?, chapters: Array<ListItem.Chapter?>) {
            this.chapters = chapters
            this.courseItem = courseItem
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // FIRST_LOCKED_CHAPTER gets the layout that contains the unlock button; every other
            // view type gets the plain row.
            return when (viewType) {
                FIRST_LOCKED_CHAPTER -> FirstLockedChapterHolder(
                    inflater.inflate(
                        R.layout.course_chapter_first_locked_list_item,
                        parent,
                        false
                    )
                )
                else -> ViewHolder(
                    inflater.inflate(
                        R.layout.course_chapter_list_item,
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // first and last drive the rounded background: in a 3-item array, position 0 is first,
            // position 2 is last and position 1 is neither.
            chapters[position]?.let { chapter ->
                viewHolder.setChapter(chapter, 0 == position, position + 1 == chapters.size)
                if (showNux) {
                    viewHolder.setNux(0 == position)
                }
            }
        }

        override fun getItemCount(): Int {
            return chapters.size
        }

        override fun getItemViewType(position: Int): Int {
            // In tour mode every row uses the plain layout, and a null entry also counts as
            // CHAPTER.
            return if (!showNux && chapters[position]?.firstLockedChapter == true) {
                FIRST_LOCKED_CHAPTER
            } else {
                CHAPTER
            }
        }

        /**
         * The base row holder: it binds the chapter, handles taps and shows the tour state;
         * FirstLockedChapterHolder adds the unlock button.
         */
        @SuppressLint("ClickableViewAccessibility")
        open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

            init {
                // Returning true swallows every touch on the overlay, so rows covered by it cannot
                // be tapped during the tour; the overlay may be missing from a layout, hence the
                // safe call.
                itemView.findViewById<View>(R.id.overlayChapterNux)
                    ?.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View, event: MotionEvent): Boolean {
                            return true
                        }
                    })
                itemView.findViewById<RelativeLayout>(R.id.rlChapterListItem)
                    .setOnClickListener(this)
            }

            /**
             * Only the focused row (position 0) shows the pulsing dot and drops the overlay; every
             * other row is covered.
             */
            fun setNux(focus: Boolean) {
                if (focus) {
                    itemView.findViewById<TextView>(R.id.tvChapterNuxDot).visibility =
                        View.VISIBLE
                    itemView.findViewById<View>(R.id.overlayChapterNux).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvChapterNuxDot)
                        .startAnimation(nuxAnimation)
                } else {
                    itemView.findViewById<TextView>(R.id.tvChapterNuxDot).visibility = View.GONE
                    itemView.findViewById<View>(R.id.overlayChapterNux).visibility = View.VISIBLE
                }
            }

            fun setChapter(chapter: ListItem.Chapter, first: Boolean, last: Boolean) {
                itemView.findViewById<TextView>(R.id.tvChapterTitle).text = chapter.name
                itemView.findViewById<ImageView>(R.id.imgChapterIcon).let { iconView ->
                    @ColorInt val chapterColor = chapter.getColor()
                    iconView.background = RoundedColorDrawable(
                        chapterColor,
                        chapterImageSize,
                        chapterImageSize,
                        chapterImageRadius
                    )
                    // The tag records which URL this recycled view wants now; the callback below
                    // checks it so a late bitmap for an earlier chapter is not drawn.
                    iconView.tag = chapter.imageUrl
                    ResourceService.fetchImage(
                        iconView.context,
                        chapter.imageUrl,
                        object : ResourceService.OnImageFetchedListener {
                            override fun onImageFetched(bitmap: Bitmap) {
                                itemView.findViewById<ImageView>(R.id.imgChapterIcon).apply {
                                    if (tag != chapter.imageUrl) return
                                    RoundedBitmapDrawableFactory.create(resources, bitmap)
                                        .apply {
                                            cornerRadius = chapterImageRadius
                                            setImageDrawable(this)
                                        }
                                }
                            }
                        }
                    )
                }
                // For unreleased chapters the blurb is replaced by a coming-soon text, and its
                // wording depends on whether notify is already set.
                if (chapter.unreleased) {
                    itemView.findViewById<TextView>(R.id.tvChapterBlurb)
                        .setText(
                            if (chapter.notify) R.string.coming_soon else R.string.coming_soon_tap
                        )
                } else {
                    itemView.findViewById<TextView>(R.id.tvChapterBlurb).text = chapter.blurb
                }
                when {
                    first && last && chapter.premium -> this.itemView.setBackgroundResource(R.drawable.chapter_list_item_locked)
                    first && last -> this.itemView.setBackgroundResource(R.drawable.chapter_list_item_unlocked)
                    first && chapter.premium -> this.itemView.setBackgroundResource(R.drawable.chapter_list_item_top_locked)
                    first -> this.itemView.setBackgroundResource(R.drawable.chapter_list_item_top_unlocked)
                    last && chapter.premium -> this.itemView.setBackgroundResource(R.drawable.chapter_list_item_bottom_locked)
                    last -> this.itemView.setBackgroundResource(R.drawable.chapter_list_item_bottom_unlocked)
                    chapter.premium -> this.itemView.setBackgroundColor(locked)
                    else -> this.itemView.setBackgroundColor(unlocked)
                }
                // Progress is hidden during the tour; otherwise a null count in the pair is shown
                // as 0, so a pair of (null, 5) draws 0 of 5.
                if (showNux) {
                    itemView.findViewById<ChapterProgress>(R.id.pbChapter)
                        .visibility = View.INVISIBLE
                } else {
                    val completedAndTotal = chapter.getNumCompletedAndTotalCourseQuizzes()
                    val numCompleted = completedAndTotal.first ?: 0
                    val numTotal = completedAndTotal.second ?: 0
                    itemView.findViewById<ChapterProgress>(R.id.pbChapter)
                        .setProgress(numCompleted, numTotal)
                }
            }

            override fun onClick(v: View) {
                // adapterPosition is negative (NO_POSITION) while the holder is not bound to a
                // position, so such taps are ignored.
                val chapterPosition = adapterPosition
                if (chapterPosition >= 0) {
                    val context = v.context
                    chapters[chapterPosition]?.let { chapter ->
                        if (chapter.unreleased) {
                            val slug = chapter.slug
                            // The notify request is sent once per chapter because notify is set
                            // afterwards; the toast and the analytics event still fire on every
                            // tap.
                            if (!chapter.notify && slug != null) {
                                UnreleasedNotifyRequest.run("chapter", slug)
                                itemView.findViewById<TextView>(R.id.tvChapterBlurb)
                                    ?.setText(R.string.coming_soon)
                                chapter.notify = true
                            }
                            Toast.makeText(context, R.string.will_notify, Toast.LENGTH_SHORT)
                                .show()
                            BrAnalytics.trackAction(
                                context,
                                ANALYTICS_CLICKED_UNRELEASED_CHAPTER,
                                null,
                                chapter.slug
                            )
                        } else {
                            // Analytics get the current URI and the same URI with the chapter slug
                            // appended, as the source and target of the tap.
                            uri.apply {
                                val from = toString()
                                val to = buildUpon().appendPath(chapter.slug).build().toString()
                                BrAnalytics.trackListItem(context, from, to, chapter.name)
                            }
                            if (showNux) {
                                BrAnalytics.trackNux(
                                    context,
                                    ANALYTICS_NUX_CLICKED_CHAPTER,
                                    chapter.slug
                                )
                            }
                            practiceNavigator?.onCourseChapterClicked(
                                chapter.name,
                                chapter.imageUrl,
                                chapter.getColor(),
                                // grey fallback when no course is known
                                courseItem?.getColor() ?: -4473925,
                                subject,
                                topic,
                                chapter.slug
                            )
                        }
                    }
                }
            }
        }

        /**
         * Used only when getItemViewType returns FIRST_LOCKED_CHAPTER, so the unlock button exists
         * only on that layout.
         */
        inner class FirstLockedChapterHolder(itemView: View) : ViewHolder(itemView) {
            init {
                itemView.findViewById<View>(R.id.flChaptersUnlock).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Passes the adapter's courseItem, which may be null; the
                            // blocked-course event is sent only when a slug is known.
                            PaywallActivity.start(view.context, courseItem)
                            courseItem?.slug?.let { slug ->
                                BrAnalytics.trackBlockedCourse(view.context, slug)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Dialog that shows a course's intro HTML; it reads everything it needs from the arguments
     * written by newInstance.
     */
    class IntroFragment : BrDialogFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.course_intro_fragment, container, false)
            // Falls back to a fixed colour int when no colour was stored in the arguments.
            view.findViewById<AppBarLayout>(R.id.appBarCourseIntroHeader)
                .setBackgroundColor(args.getInt(BUNDLE_COLOR, -2236963))
            view.findViewById<TextView>(R.id.tvCourseIntroName).text =
                args.getString(BUNDLE_NAME)
            // Missing intro text renders as an empty page instead of passing null.
            view.findViewById<EmbeddedWebView>(R.id.webCourseIntro)
                .renderHtml(args.getString(BUNDLE_INTRO) ?: "")
            view.findViewById<Button>(R.id.bCourseIntroContinue).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        try {
                            dismiss()
                        } catch (e: IllegalStateException) {
                            /* Don't bother dismissing. */
                        }
                    }
                }
            )
            // This runs on every onCreateView, so a dialog whose view is re-created logs the view
            // event again.
            BrAnalytics.trackAction(
                requireContext(),
                ANALYICS_VIEWED_INTRO,
                null,
                args.getString(BUNDLE_SLUG)
            )
            return view
        }

        companion object {

            private const val ANALYICS_VIEWED_INTRO = "viewed_course_about_content"
            private const val BUNDLE_COLOR = "org.jalmeza.android.Color"
            private const val BUNDLE_INTRO = "org.jalmeza.android.Intro"
            private const val BUNDLE_NAME = "org.jalmeza.android.Name"
            private const val BUNDLE_SLUG = "org.jalmeza.android.Slug"
            const val TAG = "CourseIntroFragment"

            /**
             * The course colour is stored as an int already resolved by getColor, so the dialog
             * does not need the course object.
             */
            internal fun newInstance(courseItem: ListItem.Course) =
                IntroFragment().apply {
                    arguments = Bundle().apply {
                        putString(BUNDLE_SLUG, courseItem.slug)
                        putString(BUNDLE_NAME, courseItem.name)
                        putInt(BUNDLE_COLOR, courseItem.getColor())
                        putString(BUNDLE_INTRO, courseItem.intro)
                    }
                }
        }
    }

    /**
     * Supplies the cache and network steps used by CourseFragment.CoursesLoader for one subject
     * and course slug.
     */
    private class ChaptersLoader(
        context: Context,
        subjectSlug: String?,
        courseSlug: String?,
        redirectHandler: RedirectHandler
    ) : CourseFragment.CoursesLoader(context, subjectSlug, courseSlug, redirectHandler) {

        /**
         * Only chapters are read from NavCache, so a cached result has no course and the fragment
         * keeps the header from its arguments.
         */
        override fun loadFromCache(): QuizzesRequest.Data {
            val d = QuizzesRequest.Data()
            d.chapters = NavCache.getInstance(context).getChapters(subjectSlug, courseSlug, null)
            return d
        }

        /**
         * An unsuccessful response returns null, which onLoadFinished treats as no data.
         */
        override fun loadFromApi(): QuizzesRequest.Data? {
            val response = QuizzesRequest(redirectHandlerRef.get(), subjectSlug, courseSlug)
                .response
            return if (response.isSuccessful) response.data else null
        }
    }

    companion object {

        private const val ANALYTICS_CLICKED_UNRELEASED_CHAPTER = "clicked_unreleased_chapter"
        private const val ANALYTICS_NUX_CLICKED_CHAPTER = "nux_clicked_exploration_chapter"
        private const val ARG_BLURB = "org.jalmeza.android.CourseBlurb"
        private const val ARG_COLOR = "org.jalmeza.android.CourseColor"
        private const val ARG_IMAGE = "org.jalmeza.android.CourseImage"
        private const val ARG_INTRO = "org.jalmeza.android.CourseIntro"
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val CHAPTER = 2
        private const val FIRST_LOCKED_CHAPTER = 1

        @ColorInt
        private const val TRANSPARENCY_ADJUST = Int.MIN_VALUE

        private val IMG_REGEX =
            Pattern.compile("<img\\s+src=\\\"(https?://.+?)\\\"", Pattern.CASE_INSENSITIVE + Pattern.UNICODE_CASE)

        /**
         * Adds the course image, blurb, intro and colour to the base arguments; with a null course
         * those keys are absent, and onCreateView then reads null for each.
         */
        fun newInstance(
            courseItem: ListItem.Course?,
            showNux: Boolean,
            vararg slugs: String
        ) = CourseChaptersFragment().apply {
            arguments = setArguments(courseItem?.name, showNux, *slugs).apply {
                courseItem?.apply {
                    putString(ARG_IMAGE, image)
                    putString(ARG_BLURB, blurb)
                    putString(ARG_INTRO, intro)
                    putString(ARG_COLOR, color)
                }
            }
        }
    }
}
