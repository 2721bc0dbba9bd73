/*
 * Identifies one piece of content by its ContentType and its slug.
 */
package app.learn.model

data class LessonOrPracticeReference(
    val contentType: ContentType,
    val slug: String
)
