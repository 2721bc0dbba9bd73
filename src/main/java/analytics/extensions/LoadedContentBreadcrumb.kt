/*
 * Fills a map with the facts of one content load: full path, load time, content slug and type, and
 * load result. Course, chapter and network details are left out. LessonAnalytics copies this map
 * onto a Sentry breadcrumb.
 */
package analytics.extensions

import app.lesson.state.Exercise
import app.lesson.state.Exercise.ContentType

class LoadedContentBreadcrumb(
    val exercise: Exercise,
    val loadTimeMs: Long,
    val result: LessonAnalytics.LoadResult
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event["full_path"] = exercise.fullPath.value
        event["load_time_ms"] = loadTimeMs
        event["content_slug"] = exercise.slug
        event["content_type"] =
            when (exercise.type) {
                ContentType.Lesson -> "lesson"
                ContentType.Practice -> "practice"
            }
        event["learning_content_load_result"] = result.value
    }
}
