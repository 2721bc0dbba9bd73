/*
 * Serializable chapter name, lesson summaries and two completion flags.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

/**
 * Decoding requires all four keys.
 */
@Serializable
data class LessonEndstateChapterInfo(
    val completed: Boolean,
    val completing: Boolean,
    val lessons: List<LessonSummary>,
    val name: String,
)
