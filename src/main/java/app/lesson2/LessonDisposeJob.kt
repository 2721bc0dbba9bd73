/*
 * Closes the lesson named by its slug, then runs a sync.
 */
package app.lesson2

suspend fun LessonViewModel.onLessonDisposed() {
    lessonRepository.closeLesson(args.lessonSlug)
    syncRepository.sync()
}
