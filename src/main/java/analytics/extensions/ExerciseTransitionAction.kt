/*
 * Writes an exercise transition into an event map: from is set to the exercise's course slug and
 * target to its own slug.
 */
package analytics.extensions

import app.lesson.state.Exercise

class ExerciseTransitionAction(
    val exercise: Exercise
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event["from"] = exercise.courseSlug
        event["target"] = exercise.slug
    }
}
