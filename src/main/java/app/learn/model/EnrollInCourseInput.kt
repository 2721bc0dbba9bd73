/*
 * Input carrying only the slug of the course to enroll in.
 */
package app.learn.model

data class EnrollInCourseInput(
    val courseSlug: String
)
