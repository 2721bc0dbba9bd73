package analytics.extensions

import app.lesson.state.Exercise

/**
 * The url of an exercise, under the key the other exercise properties use (written from its
 * caller, LessonProvider's discarded preload); nothing for a screen that had no exercise.
 */
class ExerciseEventProperties(
    private val exercise: Exercise?,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(it: MutableMap<String, Any?>) {
        exercise?.let { exercise -> it["url"] = exercise.url }
    }
}
