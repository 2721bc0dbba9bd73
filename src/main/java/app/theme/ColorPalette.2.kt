package app.theme

import x0.L_2

interface ColorPalette {
    val colors: List<L_2>

    /**
     * weight is expected to be one of the WeightScale steps.
     */
    fun colorAt(weight: Int): Long

    /**
     * Picks one of two fixed colors depending on whether the swatch at this weight is light, for
     * content drawn on top of it.
     */
    fun safeColorAt(weight: Int): Long {
        val color = colorAt(weight)
        return if (ThemeColors.isLightColor(color)) {
            L_2.b
        } else {
            L_2.c
        }
    }

    /**
     * A weight not in WeightScale gives indexOf -1 and this throws. For example, weight 500 is
     * index 5.
     */
    fun luminanceAt(weight: Int): Long =
        colors[WeightScale.weights.indexOf(weight)].a
}
