package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

/**
 * Picks the palette that matches a colour scheme: the light palette for a light scheme (a light
 * background), the dark palette otherwise.
 */
object ThemeColors {
    fun isLightColor(color: Color): Boolean = color.luminance() > 0.5f

    fun solidBrush(color: Color): SolidColor = SolidColor(color)

    fun palette(colorScheme: ColorScheme): ColorPalette =
        if (isLightColor(colorScheme.background)) ColorPalette.LightPalette else ColorPalette.DarkPalette

    fun grayPalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch1
    fun greenPalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch2
    fun pearPalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch3
    fun bluePalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch4
    fun purplePalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch5
    fun orangePalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch6
    fun redPalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch7
    fun yellowPalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch8
    fun pinkPalette(colorScheme: ColorScheme): ColorScale = palette(colorScheme).Swatch10

    fun extendedPalettes(colorScheme: ColorScheme): ExtendedPalettes =
        palette(colorScheme).let { ExtendedPalettes(teal = it.Swatch9, papaya = it.Swatch11) }

    class ExtendedPalettes(val teal: ColorScale, val papaya: ColorScale)
}

/** The dark theme's version of a scale colour: a fifth of the way towards black. */
fun Color.darken(): Color = lerp(this, Color.Black, 0.2f)

/** The base (light) scales, by colour name. */
object ColorScales {
    object Light {
        val gray = ColorPalette.PaletteSwatches.Swatch1
        val green = ColorPalette.PaletteSwatches.Swatch2
        val pear = ColorPalette.PaletteSwatches.Swatch3
        val blue = ColorPalette.PaletteSwatches.Swatch4
        val purple = ColorPalette.PaletteSwatches.Swatch5
        val orange = ColorPalette.PaletteSwatches.Swatch6
        val red = ColorPalette.PaletteSwatches.Swatch7
        val yellow = ColorPalette.PaletteSwatches.Swatch8
        val teal = ColorPalette.PaletteSwatches.Swatch9
        val pink = ColorPalette.PaletteSwatches.Swatch10
        val papaya = Shades(ColorPalette.PaletteSwatches.Swatch11)
    }

    class Shades(val shades: List<Color>)
}

object SwatchShades {
    /** The colour of a scale at one of the WeightScale steps. */
    fun shade(weight: Int, scale: List<Color>): Color = scale[WeightScale.weights.indexOf(weight)]
}

/**
 * The material colour scheme of the app's theme, light or dark as isLightMode says: the system's
 * dynamic colours when the stored colour theme is DynamicSystem (Android 12 and up), the app's own
 * otherwise (Material's default schemes stand in for them).
 */
@androidx.compose.runtime.Composable
fun ThemeColors.colorScheme(isLightMode: Boolean, choice: org.jalmeza.android.data.stores.ColorTheme?): androidx.compose.material3.ColorScheme =
    if (choice == org.jalmeza.android.data.stores.ColorTheme.DynamicSystem && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        val context = androidx.compose.ui.platform.LocalContext.current
        if (isLightMode) androidx.compose.material3.dynamicLightColorScheme(context) else androidx.compose.material3.dynamicDarkColorScheme(context)
    } else if (isLightMode) androidx.compose.material3.lightColorScheme()
    else androidx.compose.material3.darkColorScheme()

/** Whether the scheme is a light one: its background is light (ThemeColors.isLightColor). */
fun androidx.compose.material3.ColorScheme.isLight(): Boolean = ThemeColors.isLightColor(background)
