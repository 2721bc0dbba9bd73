/*
 * Defers one of three calls until invoked; kind 1 resolves the LessonScreen for the view model's
 * current exercise, preferring the provider's cached screen over building a new one.
 */
package app.braze.dispatch

import com.braze.support.WebContentUtils
import com.braze.v_2
import kotlin.jvm.internal.A_2
import app.lesson2.LessonViewModel
import app.lesson2.LessonScreen

class ExerciseTask(private val value: Any, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> `v_2`.a(value as () -> Any?)
    1 -> {
      val viewModel = value as LessonViewModel
      val provider = viewModel.lessonProvider
      val exerciseKey = viewModel.exerciseKey
      val entrySource = viewModel.arguments.entrySource

      val cached = provider.cachedScreen
      cached?.let {

        // Reuse the cached screen when it belongs to the same exercise.
        if (exerciseKey == it.exerciseKey) {
          // On reuse, screenState is reset to null before the cached screen is returned; the
          // new-screen path leaves screenState untouched.
          provider.screenState.value = null
          return it
        }
      }

      // Reached when nothing is cached or the cached key differs; builds a screen with
      // restartLesson false and the preferences' current state value.
      return LessonScreen(provider.repository, provider.tracker, exerciseKey, entrySource, restartLesson = false, settings = provider.preferences.state.value)
    }
    else -> WebContentUtils.b(value as A_2)
  }
}
