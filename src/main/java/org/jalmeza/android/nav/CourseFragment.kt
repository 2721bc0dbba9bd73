/*
 * Base class for course navigation screens, reusing the PracticeNavFragment slugs with shifted
 * meaning: the topic slot holds the course, the subtopic slot holds the chapter, and subtopic
 * reads as null. CoursesLoader chooses its source from the loader id: 41 and 51 read the cache, 42
 * and 52 read bundled assets, and any other id calls the API. Subclasses supply the cache and API
 * loads. Loading from assets reads the chapter array for the course, then looks up the course in
 * courses.json; an IOException makes it fall back to a QuizzesRequest.
 */
package org.jalmeza.android.nav

import android.content.Context
import androidx.annotation.ColorInt
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.nav.ListItem.Chapter
import org.jalmeza.android.nav.ListItem.CourseCategory
import org.jalmeza.android.nav.QuizzesRequest.Data
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.utils.BrUtils

/**
 * Base class of Courses-based nav fragments.
 */
abstract class CourseFragment : PracticeNavFragment() {

    internal val course: String?
        get() = topic

    /**
     * Courses have no subtopic level, so this is always null here.
     */
    override val subtopic: String?
        get() = null

    /**
     * The slug stored where a subtopic would be is the chapter slug.
     */
    override val chapter: String?
        get() = super.subtopic

    abstract class CoursesLoader(
        context: Context,
        val subjectSlug: String?,
        val courseSlug: String?,
        redirectHandler: RedirectHandler
    ) : BrAsyncTaskLoader<Data>(context) {

        /**
         * Held weakly so a background load does not keep the handler alive; get() may return null
         * by the time the request runs.
         */
        val redirectHandlerRef = WeakReference(redirectHandler)

        override fun loadInBackground(): Data? {
            return when (id) {
                41, 51 -> {
                    loadFromCache()
                }
                42, 52 -> {
                    loadFromAssets()
                }
                else -> {
                    loadFromApi()
                }
            }
        }

        /**
         * Returns as soon as a category lists the course. If none matches, the same data is still
         * returned, with its chapters filled and its course left unset.
         */
        private fun loadFromAssets(): Data? {
            try {
                BrUtils.getGson().also { gson ->
                    return Data().also { data ->
                        context.assets.also { assets ->
                            data.chapters = BufferedReader(
                                InputStreamReader(
                                    assets.open(
                                        "$CHAPTERS_DIR/$courseSlug.json"
                                    )
                                )
                            ).use { reader ->
                                gson.fromJson(reader, Array<Chapter>::class.java)
                            }
                            BufferedReader(
                                InputStreamReader(
                                    assets.open("courses.json")
                                )
                            ).use { reader ->
                                gson.fromJson(reader, Array<CourseCategory>::class.java)
                            }.forEach { category ->
                                category.courses?.forEach { course ->
                                    if (courseSlug == course.slug) {
                                        data.course = course
                                        return data
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // Only an IOException, such as a missing asset file, leads here; the course-level
                // request then uses just the subject and course slugs.
                return QuizzesRequest(
                    redirectHandlerRef.get(),
                    subjectSlug, courseSlug
                ).response
                    .run { if (isSuccessful) data else null }
            }
        }

        internal abstract fun loadFromApi(): Data?

        internal abstract fun loadFromCache(): Data?
    }

    companion object {

        const val COURSES_SLUG = "courses"

        const val OLD_EXPLORATIONS_SLUG = "explorations"

        @ColorInt
        const val COURSES_FALLBACK_COLOR = -0x444445

        /**
         * Asset folder with one JSON chapter array per course, opened as
         * "chapters/<courseSlug>.json".
         */
        private const val CHAPTERS_DIR = "chapters"
    }
}
