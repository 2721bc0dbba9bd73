/*
 * Writes the push-note context's string under event_context, replacing any earlier value.
 */
package analytics.extensions

class CourseContextAction(
  private val eventContext: PushNoteTracker.EventContext,
) : (MutableMap<String, Any?>) -> Unit {
  override fun invoke(map: MutableMap<String, Any?>) {
    map["event_context"] = eventContext.value
  }
}
