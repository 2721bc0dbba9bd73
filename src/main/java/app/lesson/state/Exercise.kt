package app.lesson.state

import kotlinx.serialization.Serializable

/**
 * A lesson or practice set of a chapter, as the end screen and the store name it.
 */
@Serializable
data class Exercise(
    val courseSlug: String,
    val chapterSlug: String,
    val contentSlug: String,
    val contentType: ContentType = ContentType.Lesson,
) {
    enum class ContentType { Lesson, Practice }
}
