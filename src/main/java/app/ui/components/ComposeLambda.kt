/*
 * Packs three unrelated callbacks into one function object, chosen by kind, with two captured
 * values that are cast back to their types on each call. Kind 0 places a measured notch, kind 1
 * fills a property map for a content reference, and any other kind inserts a course recommendation
 * through the DAO's insert adapter.
 */
package app.ui.components

import androidx.compose.ui.layout.Placeable
import androidx.sqlite.SQLiteConnection
import app.content.CourseRecommendation
import app.course.CourseRecommendationDaoImpl
import app.state.ContentReference

class ComposeLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val placeable = first as Placeable
                val notch = second as NotchSide
                with(arg as Placeable.PlacementScope) {
                    // NotchLayout reports a height of 0, so a top notch is placed one full height
                    // above it; for example, a 12 px tall placeable goes to y = -12.
                    placeable.place(0, if (notch == NotchSide.Top) -placeable.height else 0)
                }
            }
            1 -> {
                val content = first as ContentReference
                val extraProperties = second as ((MutableMap<String, Any?>) -> Unit)?
                val map = arg as MutableMap<String, Any?>
                map["content_slug"] = content.contentSlug
                map["content_type"] = when (content.type) {
                    ContentReference.ContentType.Lesson -> "lesson"
                    ContentReference.ContentType.Practice -> "practice"
                }
                map["course_slug"] = content.courseSlug
                map["chapter_slug"] = content.chapterSlug
                // Extra properties run last, so they can overwrite any of the four keys set above.
                extraProperties?.invoke(map)
            }
            else -> {
                val recommendationDao = first as CourseRecommendationDaoImpl
                val recommendation = second as CourseRecommendation
                recommendationDao.insertAdapter.insert(arg as SQLiteConnection, recommendation)
            }
        }
    }
}
