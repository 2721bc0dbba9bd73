package app.theme

/**
 * Weight steps of each color scale, ascending.
 */
object WeightScale {
    /**
     * Order matters: ColorPalette.luminanceAt finds a weight's position here to index the
     * palette's colors.
     */
    val weights = intArrayOf(50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 950)
}
