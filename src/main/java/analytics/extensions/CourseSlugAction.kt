/*
 * Function object with two behaviors picked by kind. Kind 0 reads a navigation destination and its
 * argument bundle and writes course, chapter and content identifiers into an analytics property
 * map. Any other kind fills a Float keyframe spec with a scale pulse for an icon. The captured
 * values and the argument are cast on each call, so they must match the kind.
 */
package analytics.extensions

import android.os.Bundle
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import app.animation.FrameTiming
import app.animation.IconAnimation
import app.lesson.state.Exercise
import app.lesson2.LessonScreenNavArgs
import app.navigation.destinations.MiveRoScreenDestination
import app.navigation.destinations.LessonScreenDestination
import app.util.putIfNotNull

class CourseSlugAction(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : (Any?) -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Unit {
    return when (kind) {
      0 -> {
        val destination = first
        val arguments = second as Bundle?
        val map = arg as MutableMap<String, Any?>
        // Only these two destination types are handled. Any other destination leaves the map
        // untouched.
        if (destination is MiveRoScreenDestination) {
          val args = try {
            MiveRoScreenDestination.argsFrom(arguments)
          } catch (e: Exception) {
            // If the arguments cannot be parsed, invoke returns early and the map stays unchanged
            // instead of the call failing.
            return Unit
          }
          map["course_slug"] = args.courseSlug
        } else if (destination is LessonScreenDestination) {
          val navArgs = try {
            LessonScreenDestination.argsFrom(arguments)
          } catch (e: Exception) {
            return Unit
          }
          // The route args become an Exercise, so lesson and practice routes share one slug
          // mapping.
          val exercise = navArgs.toExercise()
          map["course_slug"] = exercise.courseSlug
          map["chapter_slug"] = exercise.chapterSlug
          map["content_slug"] = exercise.contentSlug
          val type = exercise.type
          // This when has no else branch, so a new content type will not compile until it is
          // mapped here.
          map["content_type"] = when (type) {
            Exercise.ContentType.Lesson -> "lesson"
            Exercise.ContentType.Practice -> "practice"
          }
          // content_version is added only when the route carries a version id.
          map.putIfNotNull("content_version", navArgs.versionId)
        }
        Unit
      }
      else -> {
        val timing = first as FrameTiming
        val animation = second as IconAnimation
        val config = arg as KeyframesSpec.KeyframesSpecConfig<Float>
        // The total length is timing.time(1, 3). The keyframes below are placed with the same
        // timing helper.
        config.durationMillis = timing.time(1, 3)
        // The first keyframe starts from the icon's current scale, so the pulse begins where the
        // icon already is.
        val start = with(config) { animation.state.scale.value at 0 }
        val easing = LinearEasing
        with(config) { start using easing }
        // Scale holds at 0.6 from time(0, 1) to time(0, 2), reaches 1.0 at time(0, 3) and holds
        // until time(1, 0). Each using sets the easing of the segment that starts at that
        // keyframe.
        with(config) { 0.6f at timing.time(0, 1) }
        with(config) { 0.6f at timing.time(0, 2) using easing }
        with(config) { 1.0f at timing.time(0, 3) }
        with(config) { 1.0f at timing.time(1, 0) using easing }
        Unit
      }
    }
  }

}

/** The exercise a lesson route opens: a practice set slug marks a practice, as LessonMappersKt's toExerciseKey reads it. */
private fun LessonScreenNavArgs.toExercise(): Exercise = Exercise(
  courseSlug,
  chapterSlug,
  practiceSetSlug?.takeUnless { it.isBlank() } ?: lessonSlug,
  if (practiceSetSlug.isNullOrBlank()) Exercise.ContentType.Lesson else Exercise.ContentType.Practice,
)
