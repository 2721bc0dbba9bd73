/*
 * Writes an exercise's URL and its load time in milliseconds into an analytics property map.
 */
package analytics.extensions

import app.lesson.state.Exercise

class ExerciseLoadTimeProperties(
    private val exercise: Exercise,
    private val loadTimeMs: Long,
): (MutableMap<String, Any?>) -> Unit
{
    override fun invoke(it: MutableMap<String, Any?>) {

        it["url"] = exercise.url
        it["load_time_ms"] = loadTimeMs
    }
}
