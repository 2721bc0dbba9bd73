/*
 * Supplies the fixed string "restartLesson" each time it is invoked.
 */
package org.jalmeza.android.ui.courses.lesson

class RestartLessonRef : () -> String {

  override fun invoke(): String {
    return "restartLesson"
  }
}
