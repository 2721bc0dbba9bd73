package org.jalmeza.android.ui.courses.icp.state

import app.lesson.state.Exercise

/**
 * Written from its caller (MiveRoViewModel.contentItems): a row of a course's content list, a
 * chapter header or one of its lessons.
 */
sealed interface ContentItem {
    data class ChapterItem(
        val name: String?,
        val number: Int,
        val slug: String,
        val isStarted: Boolean,
        val isComplete: Boolean,
        val hasIntro: Boolean,
    ) : ContentItem

    data class LessonItem(
        val name: String,
        val exercise: Exercise,
        val resumeExercise: Exercise?,
        val imageUrl: String?,
        val isComplete: Boolean,
        val isLocked: Boolean,
    ) : ContentItem {
        /** Whether a click on [element] is a click on this lesson (its lesson or its practice). */
        fun matches(element: Exercise): Boolean = element == exercise || element == resumeExercise
    }
}
