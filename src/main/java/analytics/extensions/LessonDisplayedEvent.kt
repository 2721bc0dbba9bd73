package analytics.extensions

import app.lesson.state.Exercise

/**
 * Writes an exercise's URL, its load time in milliseconds and whether it was preloaded into an
 * analytics property map, using the same keys as the separate load time and preload builders.
 */
class LessonDisplayedEvent(

    private val exercise: Exercise,
    private val loadTimeMs: Long,
    private val preload: Boolean,

): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(props: MutableMap<String, Any?>) {

        props["url"] = exercise.url
        props["load_time_ms"] = loadTimeMs
        props["preload"] = preload
    }
}
