/*
 * Writes course_slug and chapter_slug into an event map with plain put, so null slugs are stored
 * as null entries.
 */
package analytics.extensions

class CourseChapterTracking(
    val courseSlug: String?,
    val chapterSlug: String?
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event.apply {
            put("course_slug", courseSlug)
            put("chapter_slug", chapterSlug)
        }
    }
}
