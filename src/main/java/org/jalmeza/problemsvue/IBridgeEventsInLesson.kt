/*
 * Wraps a single LessonData value, serialized under the key content.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

@Serializable
data class IBridgeEventsInLesson(
    val content: LessonData
)
