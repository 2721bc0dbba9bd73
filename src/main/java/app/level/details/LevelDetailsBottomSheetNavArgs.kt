/*
 * Holds the course slug, level slug and palette for the level details destination.
 */
package app.level.details

import app.theme.PaletteColor

data class LevelDetailsBottomSheetNavArgs(
    val courseSlug: String,
    val levelSlug: String,
    val colorPalette: PaletteColor,
)
