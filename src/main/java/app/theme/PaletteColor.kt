/*
 * Maps a fixed set of color names to their theme color scales, and maps a color string back to a
 * name. Each constant carries an integer code. resolveColor picks the matching scale from the
 * current MaterialTheme color scheme during composition. fromColorString turns a hex string into a
 * constant by exact comparison against known colors.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Codes are not unique: GREEN, PEAR and PINK all carry 0, so a code alone cannot pick one
 * constant.
 */
enum class PaletteColor(val riveColorCode: Int) {
    GRAY(6),
    GREEN(0),
    PEAR(0),
    BLUE(1),
    PURPLE(5),
    ORANGE(3),
    RED(2),
    YELLOW(4),
    TEAL(7),
    PINK(0),
    PAPAYA(8);

    /**
     * This must be called from composition, since it reads MaterialTheme.colorScheme. The scale
     * therefore follows whatever scheme provideTheme installed above it.
     */
    @Composable
    fun resolveColor(): ColorScale = when (this) {
        GRAY -> ThemeColors.grayPalette(MaterialTheme.colorScheme)
        GREEN -> ThemeColors.greenPalette(MaterialTheme.colorScheme)
        PEAR -> ThemeColors.pearPalette(MaterialTheme.colorScheme)
        BLUE -> ThemeColors.bluePalette(MaterialTheme.colorScheme)
        PURPLE -> ThemeColors.purplePalette(MaterialTheme.colorScheme)
        ORANGE -> ThemeColors.orangePalette(MaterialTheme.colorScheme)
        RED -> ThemeColors.redPalette(MaterialTheme.colorScheme)
        YELLOW -> ThemeColors.yellowPalette(MaterialTheme.colorScheme)
        TEAL -> ThemeColors.extendedPalettes(MaterialTheme.colorScheme).teal
        PINK -> ThemeColors.pinkPalette(MaterialTheme.colorScheme)
        PAPAYA -> ThemeColors.extendedPalettes(MaterialTheme.colorScheme).papaya
    }

    companion object {
        val default = TEAL

        fun fromColorString(color: String): PaletteColor? {
            // parseColor throws on text it cannot parse, and runCatching turns that throw into a
            // null return.
            val colorValue = runCatching { Color(android.graphics.Color.parseColor(color)) }.getOrNull() ?: return null
            // Alpha is forced to full, so "#80179E7E" and "#179E7E" both reach GREEN through
            // greenArgb.
            val parsedColor = colorValue.copy(alpha = 1.0f)

            // Colors must match exactly on every channel, and the branches are tried top to
            // bottom, so the first equal color wins. Only the light-scale 500 shades and the
            // ColorValues constants are checked, and any other color gives null.
            return when {
                parsedColor == SwatchShades.shade(500, ColorScales.Light.gray) ->
                    GRAY

                parsedColor == SwatchShades.shade(500, ColorScales.Light.green) ||
                    parsedColor == ColorValues.greenArgb ->
                    GREEN

                parsedColor == SwatchShades.shade(500, ColorScales.Light.pear) ->
                    PEAR

                parsedColor == SwatchShades.shade(500, ColorScales.Light.blue) ||
                    parsedColor == ColorValues.blueArgb ->
                    BLUE

                parsedColor == SwatchShades.shade(500, ColorScales.Light.purple) ||
                    parsedColor == ColorValues.purpleArgb ->
                    PURPLE

                parsedColor == SwatchShades.shade(500, ColorScales.Light.orange) ||
                    parsedColor == ColorValues.orangeArgb ->
                    ORANGE

                parsedColor == SwatchShades.shade(500, ColorScales.Light.red) ||
                    parsedColor == ColorValues.redArgb ->
                    RED

                parsedColor == SwatchShades.shade(500, ColorScales.Light.yellow) ||
                    parsedColor == ColorValues.yellowArgb ->
                    YELLOW

                parsedColor == SwatchShades.shade(500, ColorScales.Light.teal) ->
                    TEAL

                parsedColor == SwatchShades.shade(500, ColorScales.Light.pink) ||
                    parsedColor == ColorValues.pinkArgb ->
                    PINK

                parsedColor == SwatchShades.shade(500, ColorScales.Light.papaya.shades) ->
                    PAPAYA

                else -> null
            }
        }

        object ColorValues {
            val greenArgb = Color(0xFF179E7E)
            val blueArgb = Color(0xFF2C6FEF)
            val purpleArgb = Color(0xFF802EEA)
            val orangeArgb = Color(0xFFEE821F)
            val redArgb = Color(0xFFE1503C)
            val yellowArgb = Color(0xFFEEA71F)
            val pinkArgb = Color(0xFFDB53F1)
        }
    }
}
