package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

/** The theme's gray scale (as the button styles use it). */
val ColorScheme.neutral: ColorTones get() = ColorTones(ButtonColors.neutralPalette(this))

/** The theme's accent scale (as the button styles use it). */
val ColorScheme.accent: ColorTones get() = ColorTones(ButtonColors.accentPalette(this))

/** The highlight scale: green, as the highlight colour of the app's resources. */
val ColorScheme.highlight: ColorTones get() = ColorTones(ThemeColors.greenPalette(this))

/** A subdued colour for locked or inactive things. */
val ColorScheme.muted: Color get() = neutral.shade(400)

/** One of the theme's colour scales, read by WeightScale step. */
@JvmInline
value class ColorTones(private val palette: ColorScale) {
    fun shade(weight: Int): Color = palette.colorAt(weight)
}

/** In a dark scheme a saturated colour is drawn halfway to its own gray, so it doesn't glare. */
fun ColorScheme.desaturateIfNeeded(color: Color): Color {
    if (!ButtonColors.isDark(this)) return color
    val gray = color.luminance()
    return lerp(color, Color(gray, gray, gray, color.alpha), 0.5f)
}

/** The theme's gray scale, as the components read it. */
val ColorScheme.neutralPalette: ColorScale get() = ButtonColors.neutralPalette(this)

/** The theme's primary scale, as the components read it: its accent. */
val ColorScheme.primaryPalette: ColorScale get() = ButtonColors.accentPalette(this)
