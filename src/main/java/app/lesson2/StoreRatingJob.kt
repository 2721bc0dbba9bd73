/*
 * Resets the rating prompt's completed-lessons counter to zero and keeps its other fields.
 */
package app.lesson2

suspend fun LessonViewModel.onShowStoreRatingPrompt() {
    appStore.updateData { it.copy(ratingPrompt = it.ratingPrompt.copy(lessonsCompleted = 0)) }
}
