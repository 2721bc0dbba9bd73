package analytics.events

import app.lesson.state.Exercise

/**
 * Properties of a lesson-preload event (written from its caller, LessonProvider): the url of the
 * exercise when one is known, and how many lessons the event preloads.
 */
class EventProperties(
    private val exercise: Exercise?,
    private val count: Int,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(it: MutableMap<String, Any?>) {
        exercise?.let { exercise -> it["url"] = exercise.url }
        it["count"] = count
    }
}
