/*
 * Writes an exercise's URL and whether it was preloaded into an analytics property map.
 */
package analytics.extensions

import app.lesson.state.Exercise

class ExercisePreloadProperties(
    private val exercise: Exercise,
    private val preload: Boolean,
): (MutableMap<String, Any?>) -> Unit
{
    override fun invoke(it: MutableMap<String, Any?>) {

        it["url"] = exercise.url
        it["preload"] = preload
    }
}
