package app.theme

import androidx.compose.material3.ColorScheme

/** The colour scales made from a material colour scheme. */
object ColorPalettes {
    /** The scheme's own scale, for what has no colour of its own: its primary (accent) scale. */
    fun create(colorScheme: ColorScheme): ColorScale = colorScheme.primaryPalette
}
