/*
 * Navigation arguments for the endstate screen; only the course and chapter slugs are required.
 */
package app.endstate

import app.theme.PaletteColor

data class EndstateScreenNavArgs(
    val courseSlug: String,
    val chapterSlug: String,
    val lessonSlug: String?,
    val practiceSetSlug: String?,
    val colorPalette: PaletteColor?,
)
