/*
 * Gathers details about how an exercise loaded into one analytics property map: the exercise's
 * path and slug, the measured load time, the learning experience's id, the content load result,
 * and whether cellular and wifi were available. All the values are captured at construction, so
 * the map reflects the state when this object was built, not when it is invoked.
 */
package analytics.extensions

import app.graphql.queries.NetworkStateMonitor.NetworkState
import app.lesson.state.Exercise
import app.lesson2.LessonEntrySource

class ExerciseDetailProperties(
    private val loadTimeMs: Long,
    private val contentLoadResult: LessonAnalytics.LoadResult,
    private val connectivity: NetworkState,
    private val learningExperience: LessonEntrySource,
    private val exercise: Exercise,
): (MutableMap<String, Any?>) -> Unit
{
    override fun invoke(it: MutableMap<String, Any?>) {

        it["full_path"] = exercise.fullPath
        it["load_time_ms"] = loadTimeMs
        it["lesson_slug"] = exercise.slug
        it["learning_experience"] = learningExperience.id

        // Connectivity flags are written separately, so having both cellular and wifi gives two
        // true values rather than one combined field.
        it["learning_content_load_result"] = contentLoadResult.value
        it["has_cellular"] = connectivity.hasCellular
        it["has_wifi"] = connectivity.hasWifi
    }
}
