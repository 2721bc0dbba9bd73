/*
 * Serializable feedback text and vote, both required when decoding.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

@Serializable
data class LessonFeedback(
    val feedback: String,
    val vote: String,
)
