/*
 * Writes course_slug and chapter_slug into an event map, and stores null slugs as null entries
 * rather than skipping them.
 */
package analytics.extensions

class CourseAndChapterAction(
    val courseSlug: String?,
    val chapterSlug: String?
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event["course_slug"] = courseSlug
        event["chapter_slug"] = chapterSlug
    }
}
