/*
 * Writes the course slug into an event map under course_slug, and stores null as it is.
 */
package analytics.extensions

class CourseSlugTrackAction(
    val courseSlug: String?,
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event["course_slug"] = courseSlug
    }
}
