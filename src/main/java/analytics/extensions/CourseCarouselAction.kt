/*
 * Fills a course carousel event through putIfNotNull, imported as putOptional. Each value is
 * computed with safe calls, so a null course gives null for all six course-derived properties.
 */
package analytics.extensions

import app.content.CourseRecommendation
import app.lesson.state.Exercise.ContentType
import app.util.putIfNotNull as putOptional

class CourseCarouselAction(
    val course: CourseRecommendation?,
    val isPastContentLimit: Boolean?,
    val cta: CtaName?,
    val ctaClicked: String?,
    val positionInCarousel: Int?,
    val totalCoursesInCarousel: Int?
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event.apply {
            putOptional("course_slug", course?.courseSlug)
            putOptional("chapter_slug", course?.chapterSlug)
            putOptional("content_slug", course?.contentSlug)
            // A null course gives null for content_type, which is handled by the else branch.
            putOptional("content_type", when (course?.contentType) {
                ContentType.Lesson -> "lesson"
                ContentType.Practice -> "practice"
                else -> null
            })
            putOptional("recommendation_reason", course?.recommendationReason)
            putOptional("is_locked_content", course?.premiumOnly)
            putOptional("is_past_content_limit", isPastContentLimit)
            // Sends the enum's string value rather than its name; for example, CtaName.Image is
            // sent as course_image.
            putOptional("cta_name", cta?.value)
            putOptional("cta_clicked", ctaClicked)
            putOptional("course_position_in_carousel", positionInCarousel)
            putOptional("total_courses_in_carousel", totalCoursesInCarousel)
        }
    }
}
