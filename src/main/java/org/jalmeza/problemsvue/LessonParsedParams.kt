/*
 * Serializable lesson parameters nesting the end state, keyed by lesson_id.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only image may be absent; it then decodes as null.
 */
@Serializable
data class LessonParsedParams(
    val description: String,
    val endstate: LessonEndstate,
    val image: String? = null,
    @SerialName(value = "lesson_id") val lessonID: Long,
    val title: String,
)
