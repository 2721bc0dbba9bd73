package app.lesson.state

import app.lesson2.LessonScreen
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

    /** The exercise's path on the site, as analytics report it: /courses/<course>/<chapter>/<content>/. */
    @JvmInline value class FullPath(val value: String) {
        fun path(): String = value
    }

    val fullPath: FullPath get() = FullPath("/courses/$courseSlug/$chapterSlug/$contentSlug/")

    /** The exercise's page on the current server, the one its lesson web view loads. */
    val url: String get() = LessonScreen.lessonUrl(this, false)

    val slug: String get() = contentSlug

    val type: ContentType get() = contentType
}
