/*
 * Packs two unrelated callbacks into one Function1, chosen by kind. Kind 0 fills an event map from
 * an Exercise and then runs an optional extra block on that map. Any other kind stores a
 * LayoutInfo under a quick access item's key. first and second are cast for the chosen kind, so a
 * mismatched kind and argument pair throws ClassCastException.
 */
package analytics.extensions

import app.course.CourseMapState
import app.course.ui.QuickAccessData
import app.lesson.state.Exercise
import app.lesson.state.Exercise.ContentType
import app.ui.LayoutInfo

/** Kind 0 records the exercise's content and chapter; any other kind stores a quick access item's layout. */
@Suppress("UNCHECKED_CAST")
class ContentChapterAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val exercise = first as Exercise
                val block = second as (MutableMap<String, Any?>.() -> Unit)?
                val event = arg as MutableMap<String, Any?>
                event.apply {
                    put("content_slug", exercise.slug)
                    put("content_type", when (exercise.type) {
                        ContentType.Lesson -> "lesson"
                        ContentType.Practice -> "practice"
                    })
                    put("course_slug", exercise.courseSlug)
                    put("chapter_slug", exercise.chapterSlug)
                }

                // Runs after the standard keys, so the extra block can overwrite content_slug or
                // any other key written above.
                block?.invoke(event)
                return Unit
            }
            else -> {
                val state = first as CourseMapState
                val quickAccess = second as QuickAccessData
                val layoutInfo = arg as LayoutInfo
                // Writers that also lock the positions map cannot interleave with this write.
                synchronized(state.positions) {
                    state.positions[quickAccess.item.key] = layoutInfo
                }
                return Unit
            }
        }
    }
}
