package app.theme

import androidx.compose.ui.graphics.Color

/**
 * One colour scale: eleven colours, lightest to darkest, one for each WeightScale step.
 */
interface ColorScale {
    val colors: List<Color>

    /**
     * weight is expected to be one of the WeightScale steps.
     */
    fun colorAt(weight: Int): Color

    /**
     * Picks one of two fixed colors depending on whether the swatch at this weight is light, for
     * content drawn on top of it.
     */
    fun safeColorAt(weight: Int): Color {
        val color = colorAt(weight)
        return if (ThemeColors.isLightColor(color)) {
            Color.Black
        } else {
            Color.White
        }
    }

    /**
     * A weight not in WeightScale gives indexOf -1 and this throws. For example, weight 500 is
     * index 5.
     */
    fun luminanceAt(weight: Int): Color =
        colors[WeightScale.weights.indexOf(weight)]
}

/** A scale of the light palette. */
data class ColorList(override val colors: List<Color>) : ColorScale {
    override fun colorAt(weight: Int): Color = luminanceAt(weight)
}

/**
 * A scale of the dark palette: a weight is read from the scale's other end, so that it keeps its
 * place against the dark background (100 a dark tint, 900 a light one); luminanceAt reads as listed.
 */
data class DarkColorList(override val colors: List<Color>) : ColorScale {
    override fun colorAt(weight: Int): Color = colors[colors.lastIndex - WeightScale.weights.indexOf(weight)]
}
