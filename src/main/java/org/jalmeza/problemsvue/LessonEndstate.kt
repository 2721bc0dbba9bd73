/*
 * Serializable end-of-lesson state: chapter progress with optional feedback and next lesson.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent feedback or next_lesson keys decode as null.
 */
@Serializable
data class LessonEndstate(
    @SerialName(value = "chapter_info") val chapterInfo: LessonEndstateChapterInfo,
    val feedback: LessonFeedback? = null,
    @SerialName(value = "next_lesson") val nextLesson: LessonSummary? = null,
)
