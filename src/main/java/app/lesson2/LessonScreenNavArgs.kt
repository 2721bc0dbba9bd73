/*
 * Arguments a lesson opens with: three slugs, the entry source and the starting block index are
 * required, the rest nullable.
 */
package app.lesson2

import app.theme.PaletteColor

data class LessonScreenNavArgs(
    val courseSlug: String,
    val chapterSlug: String,
    val lessonSlug: String,
    val practiceSetSlug: String?,
    val learningPathSlug: String?,
    val sourceContext: LessonEntrySource,
    val initialBlockIndex: Int,
    val versionId: Int?,
    val versionName: String?,
    val debug: Boolean?,
    val colorPalette: PaletteColor?,
)
