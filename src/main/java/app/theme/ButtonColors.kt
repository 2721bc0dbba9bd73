package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The palettes and colour rules the button styles draw with.
 */
object ButtonColors {
    /** Neutral tones are the gray scale of the theme's palette. */
    fun neutralPalette(colorScheme: ColorScheme): ColorScale = ThemeColors.grayPalette(colorScheme)

    /** The accent is the purple scale of the theme's palette. */
    fun accentPalette(colorScheme: ColorScheme): ColorScale = ThemeColors.purplePalette(colorScheme)

    /** The scale of a completed course's card: green. */
    fun complete(colorScheme: ColorScheme): ColorScale = ThemeColors.greenPalette(colorScheme)

    /** The scale of a course not completed yet: the neutral grays. */
    fun incomplete(colorScheme: ColorScheme): ColorScale = neutralPalette(colorScheme)

    fun isDark(colorScheme: ColorScheme): Boolean = !ThemeColors.isLightColor(colorScheme.background)

    /**
     * The first candidate that stands out from background by at least the 3:1 contrast ratio of
     * large text and controls; when none does, the one with the most contrast.
     */
    fun contrastingColor(background: Color, first: Color, second: Color = first, third: Color = first): Color {
        val candidates = listOf(first, second, third)
        return candidates.firstOrNull { contrast(it, background) >= 3f } ?: candidates.maxBy { contrast(it, background) }
    }

    private fun contrast(a: Color, b: Color): Float {
        val la = a.luminance() + 0.05f
        val lb = b.luminance() + 0.05f
        return maxOf(la, lb) / minOf(la, lb)
    }
}
