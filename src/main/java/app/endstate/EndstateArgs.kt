package app.endstate

import app.theme.PaletteColor

/**
 * The end-state screen's navigation arguments (written from its caller, EndstateScreenDestination):
 * the course and chapter of the finished content, the lesson or practice set, and the palette.
 */
data class EndstateArgs(
    val courseSlug: String,
    val chapterSlug: String,
    val lessonSlug: String?,
    val practiceSetSlug: String?,
    val colorPalette: PaletteColor?,
)
