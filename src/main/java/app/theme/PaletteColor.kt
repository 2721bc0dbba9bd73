package app.theme

import D7.S_2
import a0.C0_2
import androidx.compose.runtime.Composable
import app.install.ColorFactory
import x0.L_2

/**
 * riveColorCode is not unique: GREEN, PEAR and PINK all carry 0, so mapping a code back to an
 * entry can't tell those three apart.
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

    @Composable
    fun resolveColor(): ColorPalette = when (this) {
        GRAY -> ThemeColors.grayPalette(C0_2.a_5.current)
        GREEN -> ThemeColors.greenPalette(C0_2.a_5.current)
        PEAR -> ThemeColors.pearPalette(C0_2.a_5.current)
        BLUE -> ThemeColors.bluePalette(C0_2.a_5.current)
        PURPLE -> ThemeColors.purplePalette(C0_2.a_5.current)
        ORANGE -> ThemeColors.orangePalette(C0_2.a_5.current)
        RED -> ThemeColors.redPalette(C0_2.a_5.current)
        YELLOW -> ThemeColors.yellowPalette(C0_2.a_5.current)
        // TEAL and PAPAYA come from the extended palettes rather than a dedicated function like
        // the other entries.
        TEAL -> ThemeColors.extendedPalettes(C0_2.a_5.current).teal
        PINK -> ThemeColors.pinkPalette(C0_2.a_5.current)
        PAPAYA -> ThemeColors.extendedPalettes(C0_2.a_5.current).papaya
    }

    companion object {
        /**
         * TEAL is the fallback entry when no color is chosen.
         */
        val default = TEAL

        /**
         * Returns null when the string doesn't parse or matches none of the listed colors. Alpha
         * is forced to 1.0 first, so a translucent input still matches its opaque swatch.
         */
        fun fromColorString(color: String): PaletteColor? {
            val colorValue = ColorFactory.parseColor(color) ?: return null
            val parsedColor = L_2.b(colorValue.a, 1.0f)

            // Branches are tried top to bottom and the first match wins, so if two swatches share
            // a value the earlier entry takes it.
            return when {
                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.gray)) ->
                    GRAY

                // Some entries also accept a second fixed value from ColorValues besides their 500
                // shade. GRAY, PEAR, TEAL and PAPAYA accept only the shade.
                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.green)) ||
                    L_2.c(parsedColor, ColorValues.greenArgb) ->
                    GREEN

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.pear)) ->
                    PEAR

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.blue)) ||
                    L_2.c(parsedColor, ColorValues.blueArgb) ->
                    BLUE

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.purple)) ||
                    L_2.c(parsedColor, ColorValues.purpleArgb) ->
                    PURPLE

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.orange)) ||
                    L_2.c(parsedColor, ColorValues.orangeArgb) ->
                    ORANGE

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.red)) ||
                    L_2.c(parsedColor, ColorValues.redArgb) ->
                    RED

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.yellow)) ||
                    L_2.c(parsedColor, ColorValues.yellowArgb) ->
                    YELLOW

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.teal)) ->
                    TEAL

                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.pink)) ||
                    L_2.c(parsedColor, ColorValues.pinkArgb) ->
                    PINK

                // Papaya passes its shades list, where every other scale is passed directly.
                L_2.c(parsedColor, SwatchShades.shade(500, ColorScales.Light.papaya.shades)) ->
                    PAPAYA

                else -> null
            }
        }

        /**
         * Extra fully opaque (0xFF alpha) colors that fromColorString also maps to an entry.
         */
        object ColorValues {
            val greenArgb = S_2.c(0xFF179E7E)
            val blueArgb = S_2.c(0xFF2C6FEF)
            val purpleArgb = S_2.c(0xFF802EEA)
            val orangeArgb = S_2.c(0xFFEE821F)
            val redArgb = S_2.c(0xFFE1503C)
            val yellowArgb = S_2.c(0xFFEEA71F)
            val pinkArgb = S_2.c(0xFFDB53F1)
        }
    }
}
