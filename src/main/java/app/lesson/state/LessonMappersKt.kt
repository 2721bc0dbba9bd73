package app.lesson.state

import app.lesson2.LessonEntrySource
import app.lesson2.LessonScreenNavArgs
import app.navigation.destinations.LessonScreenDestination
import app.theme.PaletteColor
import com.ramcosta.composedestinations.spec.Direction

/**
 * Practice sets reuse the lesson key with the practice slug; a missing or blank practiceSetSlug
 * marks a lesson. The key carries no block index or version (Exercise has neither).
 */
fun LessonScreenNavArgs.toExerciseKey(): Exercise = Exercise(
    courseSlug = courseSlug,
    chapterSlug = chapterSlug,
    contentSlug = practiceSetSlug?.takeIf { it.isNotBlank() } ?: lessonSlug,
    contentType = if (practiceSetSlug.isNullOrBlank()) Exercise.ContentType.Lesson else Exercise.ContentType.Practice,
)

/**
 * Practice routes pass "practice" as the lesson slug and the real slug separately; the block index
 * is always 1, and the versionId argument is passed in place of the key's own.
 */
fun Exercise.toDestination(sourceContext: LessonEntrySource, versionId: String? = null, colors: PaletteColor? = null): Direction =
    LessonScreenDestination.createRoute(
        courseSlug,
        chapterSlug,
        slug.takeIf { type != Exercise.ContentType.Practice } ?: "practice",
        if (type == Exercise.ContentType.Practice) slug else null,
        versionId,
        sourceContext,
        1, null, null, null, colors
    )
