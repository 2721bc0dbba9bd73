/*
 * Empties the course, lesson, chapter, quiz and progress tables in the model's database, one after
 * another in that order.
 */
package org.jalmeza.android.ui.common

suspend fun LogoutCleanupCoroutine(model: MainViewModel) {
    model.db.courseDao().deleteAll()
    model.db.lessonDao().deleteAll()
    model.db.chapterDao().deleteAll()
    model.db.quizDao().deleteAll()
    model.db.progressDao().deleteAll()
}
