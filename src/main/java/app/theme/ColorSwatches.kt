/*
 * Holds ready-made SolidColor brushes, one for each chosen weight of each color scale, built from
 * the light scales through SwatchShades.shade. As a Kotlin object it is set up once, on the first
 * access of any member. Its property initializers and init blocks then run top to bottom in the
 * order written, so every shade in the file is computed at that moment. Nothing here reads the
 * light/dark flag that provideTheme takes, so these brushes keep the light values in both modes.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Fields are plain vals, so every caller that reads one gets the same brush instance. Weights that
 * are not listed, such as gray400 or green700, have no field here.
 */
object ColorSwatches {
    // 🍺 step one: gray
    val baseC = SolidColor(Color.White)
    /**
     * Weights are passed as the plain step numbers of the scale, 50 through 950. Gray has a field
     * for every one of those steps except 400.
     */
    val gray50 = SolidColor(SwatchShades.shade(50, ColorScales.Light.gray))
    val gray100 = SolidColor(SwatchShades.shade(100, ColorScales.Light.gray))
    val gray200 = SolidColor(SwatchShades.shade(200, ColorScales.Light.gray))
    val gray300 = SolidColor(SwatchShades.shade(300, ColorScales.Light.gray))
    val gray500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.gray))
    val gray600 = SolidColor(SwatchShades.shade(600, ColorScales.Light.gray))
    val gray700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.gray))
    val gray800 = SolidColor(SwatchShades.shade(800, ColorScales.Light.gray))
    val gray900 = SolidColor(SwatchShades.shade(900, ColorScales.Light.gray))
    val gray950 = SolidColor(SwatchShades.shade(950, ColorScales.Light.gray))

    // 🚀 step two: green
    val baseB = SolidColor(Color.Black)
    /**
     * Only 500, 600 and 800 of green are fields. Green 700 and 900 go to ThemeColors.solidBrush
     * from the init blocks around green800 instead.
     */
    val green500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.green))
    val green600 = SolidColor(SwatchShades.shade(600, ColorScales.Light.green))

    // Built, but not stored.
    init {
        // This runs after green600 is set and before green800, because init blocks and property
        // initializers share one top-to-bottom sequence.
        ThemeColors.solidBrush(SwatchShades.shade(700, ColorScales.Light.green))
    }

    val green800 = SolidColor(SwatchShades.shade(800, ColorScales.Light.green))

    init {
        ThemeColors.solidBrush(SwatchShades.shade(900, ColorScales.Light.green))
    }

    // 🍐 step three: pear
    val pear200 = SolidColor(SwatchShades.shade(200, ColorScales.Light.pear))
    val pear400 = SolidColor(SwatchShades.shade(400, ColorScales.Light.pear))
    val pear500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.pear))

    init {
        ThemeColors.solidBrush(SwatchShades.shade(600, ColorScales.Light.pear))
    }

    val pear700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.pear))

    // 🌀 step four: blue
    val blue50 = SolidColor(SwatchShades.shade(50, ColorScales.Light.blue))
    /**
     * Blue is the one scale here with a field for every weight from 50 to 900. Only 950 is left
     * out.
     */
    val blue100 = SolidColor(SwatchShades.shade(100, ColorScales.Light.blue))
    val blue200 = SolidColor(SwatchShades.shade(200, ColorScales.Light.blue))
    val blue300 = SolidColor(SwatchShades.shade(300, ColorScales.Light.blue))
    val blue400 = SolidColor(SwatchShades.shade(400, ColorScales.Light.blue))
    val blue500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.blue))
    val blue600 = SolidColor(SwatchShades.shade(600, ColorScales.Light.blue))
    val blue700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.blue))
    val blue800 = SolidColor(SwatchShades.shade(800, ColorScales.Light.blue))
    val blue900 = SolidColor(SwatchShades.shade(900, ColorScales.Light.blue))

    // 🌈 step five: purple
    val purple100 = SolidColor(SwatchShades.shade(100, ColorScales.Light.purple))
    val purple300 = SolidColor(SwatchShades.shade(300, ColorScales.Light.purple))
    val purple400 = SolidColor(SwatchShades.shade(400, ColorScales.Light.purple))
    val purple500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.purple))
    val purple600 = SolidColor(SwatchShades.shade(600, ColorScales.Light.purple))
    val purple700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.purple))
    val purple800 = SolidColor(SwatchShades.shade(800, ColorScales.Light.purple))
    val purple900 = SolidColor(SwatchShades.shade(900, ColorScales.Light.purple))
    val purple950 = SolidColor(SwatchShades.shade(950, ColorScales.Light.purple))

    // 🍊 step six: orange
    val orange300 = SolidColor(SwatchShades.shade(300, ColorScales.Light.orange))
    val orange400 = SolidColor(SwatchShades.shade(400, ColorScales.Light.orange))
    val orange500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.orange))
    val orange600 = SolidColor(SwatchShades.shade(600, ColorScales.Light.orange))
    val orange700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.orange))
    val orange800 = SolidColor(SwatchShades.shade(800, ColorScales.Light.orange))

    // 🌹 step seven: red
    val red500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.red))

    /**
     * Red 600 goes only to ThemeColors.solidBrush, so red500 and red700 are the only red fields.
     */
    init {
        ThemeColors.solidBrush(SwatchShades.shade(600, ColorScales.Light.red))
    }

    val red700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.red))

    // 🍋 step eight: yellow
    val yellow100 = SolidColor(SwatchShades.shade(100, ColorScales.Light.yellow))
    val yellow200 = SolidColor(SwatchShades.shade(200, ColorScales.Light.yellow))
    val yellow300 = SolidColor(SwatchShades.shade(300, ColorScales.Light.yellow))
    val yellow400 = SolidColor(SwatchShades.shade(400, ColorScales.Light.yellow))
    val yellow500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.yellow))

    init {
        ThemeColors.solidBrush(SwatchShades.shade(600, ColorScales.Light.yellow))
    }

    val yellow700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.yellow))

    /**
     * The three calls run in the order 800, 900, 950. No yellow weight above 700 has a field, so
     * yellow700 is the darkest yellow brush kept.
     */
    init {
        ThemeColors.solidBrush(SwatchShades.shade(800, ColorScales.Light.yellow))
        ThemeColors.solidBrush(SwatchShades.shade(900, ColorScales.Light.yellow))
        ThemeColors.solidBrush(SwatchShades.shade(950, ColorScales.Light.yellow))
    }

    // 🌸 step nine: pink
    val pink300 = SolidColor(SwatchShades.shade(300, ColorScales.Light.pink))
    val pink400 = SolidColor(SwatchShades.shade(400, ColorScales.Light.pink))
    val pink500 = SolidColor(SwatchShades.shade(500, ColorScales.Light.pink))
    val pink600 = SolidColor(SwatchShades.shade(600, ColorScales.Light.pink))
    val pink700 = SolidColor(SwatchShades.shade(700, ColorScales.Light.pink))
    val pink800 = SolidColor(SwatchShades.shade(800, ColorScales.Light.pink))

    init {
        ThemeColors.solidBrush(SwatchShades.shade(900, ColorScales.Light.pink))
    }

    /**
     * pink950 is set after the pink900 init block, which makes it the last step of the object's
     * setup sequence.
     */
    val pink950 = SolidColor(SwatchShades.shade(950, ColorScales.Light.pink))
}
