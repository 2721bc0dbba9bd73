/*
 * Function object whose one captured value is cast according to kind. Kind 0 writes an event
 * context to an analytics map, kind 1 navigates up, and any other kind builds a
 * LessonWebViewDisposer for the lesson view model.
 */
package analytics.extensions

import app.lesson2.LessonViewModel
import app.lesson2.LessonWebViewDisposer
import app.navigation.Navigator

class MultiAction (
  private val captured: Any?,
  private val kind: Int,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val eventContext = captured as PushNoteTracker.EventContext
        val map = arg as MutableMap<String, Any?>
        map["event_context"] = eventContext.value
        Unit
      }
      1 -> {
        val navigator = captured as Navigator
        navigator.navigateUp()
        Unit
      }
      else -> {
        val viewModel = captured as LessonViewModel
        // This is the only branch that returns a value. The other branches return Unit.
        LessonWebViewDisposer(viewModel)
      }
    }
  }

}
