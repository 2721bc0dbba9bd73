package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Summary info about a lesson.
 */
@Serializable
data class LessonSummary(
    @SerialName("chapter_slug")
    val chapterSlug: String,
    val description: String,
    @SerialName("image_url")
    val imageURL: String,
    val name: String,
    val paid: Boolean,
    val slug: String,
)
