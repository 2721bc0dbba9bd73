/*
 * Sends lesson and practice analytics through AnalyticsProviderHub. trackExerciseEvent adds the
 * exercise's common keys and then any extra block. track takes that path only when an exercise is
 * given. logLearningContentLoaded reports a content load both as an event and as a Sentry debug
 * breadcrumb. The breadcrumb's data comes from LoadedContentBreadcrumb and carries fewer keys than
 * the event.
 */
package analytics.extensions

import app.data.NetworkMonitor.NetworkConnectionType
import app.lesson.state.Exercise
import app.lesson.state.Exercise.ContentType
import app.lesson2.LessonEntrySource
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

object LessonAnalytics {

    /**
     * Each value is the string reported as learning_content_load_result; for example, Canceled is
     * sent as cancelled.
     */
    enum class LoadResult(val value: String) {
        Canceled("cancelled"),
        Failed("failed"),
        Success("success"),
    }

    fun trackExerciseEvent(
        name: String,
        exercise: Exercise,
        extraBlock: (MutableMap<String, Any?>.() -> Unit)? = null,
    ) {
        AnalyticsProviderHub.trackAction(name) {
            this["full_path"] = exercise.fullPath.value
            this["content_slug"] = exercise.slug
            this["course_slug"] = exercise.courseSlug
            this["chapter_slug"] = exercise.chapterSlug
            this["content_type"] =
                when (exercise.type) {
                    ContentType.Lesson -> "lesson"
                    ContentType.Practice -> "practice"
                }
            // The extra block runs last on the same map, so any key it writes overrides the common
            // keys set above.
            if (extraBlock != null) {
                extraBlock()
            }
        }
    }


    /**
     * Tracks [name] with the common keys of [exercise] when there is one, then the event's own
     * [properties], which may overwrite them.
     */
    fun track(name: String, exercise: Exercise?, properties: (MutableMap<String, Any?>) -> Unit) {
        if (exercise == null) {
            AnalyticsProviderHub.trackAction(name) { properties(this) }
        } else {
            trackExerciseEvent(name, exercise) { properties(this) }
        }
    }

    /**
     * Network fields are copied from networkState as they are. source may be null, in which case
     * the source key is stored with a null value.
     */
    fun logLearningContentLoaded(
        loadTimeMs: Long,
        result: LoadResult,
        networkState: NetworkConnectionType,
        source: LessonEntrySource?,
        exercise: Exercise,
    ) {
        trackExerciseEvent("loaded_learning_content", exercise) {
            this["load_time_ms"] = loadTimeMs
            this["learning_content_load_result"] = result.value
            this["cell_bandwidth"] = networkState.cellBandwidth
            this["cell_connection_quality"] = networkState.cellConnectionQuality
            this["wifi_connection_quality"] = networkState.wifiConnectionQuality
            this["wifi_link_speed"] = networkState.wifiLinkSpeed
            this["wifi_signal_level"] = networkState.wifiSignalLevel
            this["source"] = source
        }
        val message = "loaded_learning_content: ${result.value}"
        // Built before the try block, so the catch covers only assembling and submitting the
        // breadcrumb; the event above has already been tracked.
        val breadcrumbData = LoadedContentBreadcrumb(exercise, loadTimeMs, result)
        // A failing debug breadcrumb must never break content loading.
        try {
            val breadcrumb = Breadcrumb()
            breadcrumb.level = SentryLevel.DEBUG
            breadcrumb.category = "loaded_learning_content"
            breadcrumb.message = message
            val data = LinkedHashMap<String, Any?>()
            breadcrumbData.invoke(data)
            // Copies the filled map onto the breadcrumb entry by entry, in the LinkedHashMap's
            // insertion order.
            for ((key, value) in data) {
                breadcrumb.setData(key, value)
            }
            Sentry.getCurrentHub().addBreadcrumb(breadcrumb)
        } catch (e: Exception) {
        }
    }
}
