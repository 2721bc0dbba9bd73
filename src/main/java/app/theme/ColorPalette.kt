package app.theme

import app.graphics.ColorValue
import app.install.ColorFactory
import x0.L_2

/**
 * Each palette exposes the same eleven scales in the same order, so code picking a scale by slot
 * works in both light and dark themes without branching.
 */
interface ColorPalette {
    public val Swatch1: ColorPalette2
    public val Swatch2: ColorPalette2
    public val Swatch3: ColorPalette2
    public val Swatch4: ColorPalette2
    public val Swatch5: ColorPalette2
    public val Swatch6: ColorPalette2
    public val Swatch7: ColorPalette2
    public val Swatch8: ColorPalette2
    public val Swatch9: ColorPalette2
    public val Swatch10: ColorPalette2
    public val Swatch11: ColorPalette2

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

    /**
     * Every light scale wraps its base list from PaletteSwatches unchanged, so editing a base list
     * changes the light theme directly.
     */
    data object LightPalette : ColorPalette {

        /** Gray Colors **/
        internal val LightSwatch1 = ColorList(PaletteSwatches.Swatch1)

        /** Green Colors **/
        internal val LightSwatch2 = ColorList(PaletteSwatches.Swatch2)

        /** Lime Colors **/
        internal val LightSwatch3 = ColorList(PaletteSwatches.Swatch3)

        /** Blue Colors **/
        internal val LightSwatch4 = ColorList(PaletteSwatches.Swatch4)

        /** Purple Colors **/
        internal val LightSwatch5 = ColorList(PaletteSwatches.Swatch5)

        /** Orange Colors **/
        internal val LightSwatch6 = ColorList(PaletteSwatches.Swatch6)

        /** Red Colors **/
        internal val LightSwatch7 = ColorList(PaletteSwatches.Swatch7)

        /** Yellow Colors **/
        internal val LightSwatch8 = ColorList(PaletteSwatches.Swatch8)

        /** Teal Colors **/
        internal val LightSwatch9 = ColorList(PaletteSwatches.Swatch9)

        /** Pink Colors **/
        internal val LightSwatch10 = ColorList(PaletteSwatches.Swatch10)

        /** Coral Colors **/
        internal val LightSwatch11 = ColorList(PaletteSwatches.Swatch11)

        /**
         * Swatch1 to Swatch10 are getters that return the stored list each time, while Swatch11 is
         * assigned once; both return the same instance because the backing vals never change.
         */
        override val Swatch1: ColorPalette2
            get() = LightSwatch1

        override val Swatch2: ColorPalette2
            get() = LightSwatch2

        override val Swatch3: ColorPalette2
            get() = LightSwatch3

        override val Swatch4: ColorPalette2
            get() = LightSwatch4

        override val Swatch5: ColorPalette2
            get() = LightSwatch5

        override val Swatch6: ColorPalette2
            get() = LightSwatch6

        override val Swatch7: ColorPalette2
            get() = LightSwatch7

        override val Swatch8: ColorPalette2
            get() = LightSwatch8

        override val Swatch9: ColorPalette2
            get() = LightSwatch9

        override val Swatch10: ColorPalette2
            get() = LightSwatch10

        /**
         * This is a backing field set during object initialization, so LightSwatch11 must be
         * declared above it or it would be read before it is set.
         */
        override val Swatch11: ColorPalette2 = LightSwatch11

        /**
         * This replaces the generated data object name so logs and debug output show a short theme
         * label.
         */
        override fun toString() = "Light"
    }

    /**
     * The dark scales are built once when the object first initializes, running darken() over
     * every entry, and are not recomputed per access.
     */
    data object DarkPalette : ColorPalette {

        /** Gray Colors, used as they are **/
        internal val DarkSwatch1 = DarkColorList(PaletteSwatches.Swatch1)

        /** Green Colors **/
        internal val DarkSwatch2 = DarkColorList(PaletteSwatches.Swatch2.map { it.darken() })

        /** Lime Colors **/
        internal val DarkSwatch3 = DarkColorList(PaletteSwatches.Swatch3.map { it.darken() })

        /** Blue Colors **/
        internal val DarkSwatch4 = DarkColorList(PaletteSwatches.Swatch4.map { it.darken() })

        /** Purple Colors **/
        internal val DarkSwatch5 = DarkColorList(PaletteSwatches.Swatch5.map { it.darken() })

        /** Orange Colors **/
        internal val DarkSwatch6 = DarkColorList(PaletteSwatches.Swatch6.map { it.darken() })

        /** Red Colors **/
        internal val DarkSwatch7 = DarkColorList(PaletteSwatches.Swatch7.map { it.darken() })

        /** Yellow Colors **/
        internal val DarkSwatch8 = DarkColorList(PaletteSwatches.Swatch8.map { it.darken() })

        /** Teal Colors **/
        internal val DarkSwatch9 = DarkColorList(PaletteSwatches.Swatch9.map { it.darken() })

        /** Pink Colors **/
        internal val DarkSwatch10 = DarkColorList(PaletteSwatches.Swatch10.map { it.darken() })

        /** Coral Colors **/
        internal val DarkSwatch11 = DarkColorList(PaletteSwatches.Swatch11.map { it.darken() })

        /**
         * Gray is the one scale passed to DarkColorList without darken(), so its dark values equal
         * the light ones and any change to the base gray list affects both themes.
         */
        override val Swatch1: ColorPalette2
            get() = DarkSwatch1

        /**
         * Green through Coral map darken() over each entry, which keeps the eleven entries and
         * their lightest-to-darkest order, so an index picks the same step in both themes.
         */
        override val Swatch2: ColorPalette2
            get() = DarkSwatch2

        override val Swatch3: ColorPalette2
            get() = DarkSwatch3

        override val Swatch4: ColorPalette2
            get() = DarkSwatch4

        override val Swatch5: ColorPalette2
            get() = DarkSwatch5

        override val Swatch6: ColorPalette2
            get() = DarkSwatch6

        override val Swatch7: ColorPalette2
            get() = DarkSwatch7

        override val Swatch8: ColorPalette2
            get() = DarkSwatch8

        override val Swatch9: ColorPalette2
            get() = DarkSwatch9

        override val Swatch10: ColorPalette2
            get() = DarkSwatch10

        override val Swatch11: ColorPalette2
            get() = DarkSwatch11

        /**
         * This matches the light palette's override, so the two themes print as "Light" and
         * "Dark".
         */
        override fun toString() = "Dark"
    }

    /**
     * Base color scales, each ordered from lightest to darkest.
     */
    object PaletteSwatches {
        /** Gray Colors **/
        internal val Swatch1 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFF8F8F8)),
            ColorValue(ColorFactory.fromArgb(0xFFF2F2F2)),
            ColorValue(ColorFactory.fromArgb(0xFFE5E5E5)),
            ColorValue(ColorFactory.fromArgb(0xFFCCCCCC)),
            ColorValue(ColorFactory.fromArgb(0xFFB2B2B2)),
            ColorValue(ColorFactory.fromArgb(0xFF999999)),
            ColorValue(ColorFactory.fromArgb(0xFF7F7F7F)),
            ColorValue(ColorFactory.fromArgb(0xFF666666)),
            ColorValue(ColorFactory.fromArgb(0xFF4C4C4C)),
            ColorValue(ColorFactory.fromArgb(0xFF333333)),
            ColorValue(ColorFactory.fromArgb(0xFF141414)),
        )

        /** Green Colors **/
        internal val Swatch2 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFF4FCF7)),
            ColorValue(ColorFactory.fromArgb(0xFFEAFAEE)),
            ColorValue(ColorFactory.fromArgb(0xFFD4F5DD)),
            ColorValue(ColorFactory.fromArgb(0xFF9FE8B3)),
            ColorValue(ColorFactory.fromArgb(0xFF5ED981)),
            ColorValue(ColorFactory.fromArgb(0xFF29CC57)),
            ColorValue(ColorFactory.fromArgb(0xFF15B441)),
            ColorValue(ColorFactory.fromArgb(0xFF009B2B)),
            ColorValue(ColorFactory.fromArgb(0xFF007C23)),
            ColorValue(ColorFactory.fromArgb(0xFF004E16)),
            ColorValue(ColorFactory.fromArgb(0xFF001F09))
        )

        /** Lime Colors **/
        internal val Swatch3 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFDFEF5)),
            ColorValue(ColorFactory.fromArgb(0xFFFBFDEA)),
            ColorValue(ColorFactory.fromArgb(0xFFF7FAD5)),
            ColorValue(ColorFactory.fromArgb(0xFFEDF5A1)),
            ColorValue(ColorFactory.fromArgb(0xFFE2EE62)),
            ColorValue(ColorFactory.fromArgb(0xFFD8E82E)),
            ColorValue(ColorFactory.fromArgb(0xFFBBCC00)),
            ColorValue(ColorFactory.fromArgb(0xFF9EAD00)),
            ColorValue(ColorFactory.fromArgb(0xFF758000)),
            ColorValue(ColorFactory.fromArgb(0xFF5B6300)),
            ColorValue(ColorFactory.fromArgb(0xFF212400)),
        )

        /** Blue Colors **/
        internal val Swatch4 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFF6F8FF)),
            ColorValue(ColorFactory.fromArgb(0xFFECF0FF)),
            ColorValue(ColorFactory.fromArgb(0xFFDAE2FF)),
            ColorValue(ColorFactory.fromArgb(0xFFABBDFF)),
            ColorValue(ColorFactory.fromArgb(0xFF7491FF)),
            ColorValue(ColorFactory.fromArgb(0xFF456DFF)),
            ColorValue(ColorFactory.fromArgb(0xFF375CE3)),
            ColorValue(ColorFactory.fromArgb(0xFF294BC6)),
            ColorValue(ColorFactory.fromArgb(0xFF213C9E)),
            ColorValue(ColorFactory.fromArgb(0xFF142563)),
            ColorValue(ColorFactory.fromArgb(0xFF080F28)),
        )

        /** Purple Colors **/
        internal val Swatch5 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFAF7FF)),
            ColorValue(ColorFactory.fromArgb(0xFFF5EFFF)),
            ColorValue(ColorFactory.fromArgb(0xFFEBE0FF)),
            ColorValue(ColorFactory.fromArgb(0xFFD3B8FF)),
            ColorValue(ColorFactory.fromArgb(0xFFB689FF)),
            ColorValue(ColorFactory.fromArgb(0xFF9D62FF)),
            ColorValue(ColorFactory.fromArgb(0xFF874DE5)),
            ColorValue(ColorFactory.fromArgb(0xFF7139CC)),
            ColorValue(ColorFactory.fromArgb(0xFF5A2EA3)),
            ColorValue(ColorFactory.fromArgb(0xFF381D66)),
            ColorValue(ColorFactory.fromArgb(0xFF170B29)),
        )

        /** Orange Colors **/
        internal val Swatch6 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFFF9F4)),
            ColorValue(ColorFactory.fromArgb(0xFFFFF4E9)),
            ColorValue(ColorFactory.fromArgb(0xFFFFE8D3)),
            ColorValue(ColorFactory.fromArgb(0xFFFFCC9C)),
            ColorValue(ColorFactory.fromArgb(0xFFFFA95A)),
            ColorValue(ColorFactory.fromArgb(0xFFFF8D23)),
            ColorValue(ColorFactory.fromArgb(0xFFE77A16)),
            ColorValue(ColorFactory.fromArgb(0xFFCE6809)),
            ColorValue(ColorFactory.fromArgb(0xFFA55307)),
            ColorValue(ColorFactory.fromArgb(0xFF673404)),
            ColorValue(ColorFactory.fromArgb(0xFF291502)),
        )

        /** Red Colors **/
        internal val Swatch7 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFFF7F7)),
            ColorValue(ColorFactory.fromArgb(0xFFFFEFEF)),
            ColorValue(ColorFactory.fromArgb(0xFFFFDFDF)),
            ColorValue(ColorFactory.fromArgb(0xFFFFB6B6)),
            ColorValue(ColorFactory.fromArgb(0xFFFF8585)),
            ColorValue(ColorFactory.fromArgb(0xFFFF5D5D)),
            ColorValue(ColorFactory.fromArgb(0xFFE14B4B)),
            ColorValue(ColorFactory.fromArgb(0xFFC43939)),
            ColorValue(ColorFactory.fromArgb(0xFF9C2E2E)),
            ColorValue(ColorFactory.fromArgb(0xFF621C1C)),
            ColorValue(ColorFactory.fromArgb(0xFF270B0B)),
        )

        /** Yellow Colors **/
        internal val Swatch8 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFFFCF4)),
            ColorValue(ColorFactory.fromArgb(0xFFFEF9E9)),
            ColorValue(ColorFactory.fromArgb(0xFFFDF3D3)),
            ColorValue(ColorFactory.fromArgb(0xFFFCE49D)),
            ColorValue(ColorFactory.fromArgb(0xFFF9D25C)),
            ColorValue(ColorFactory.fromArgb(0xFFF7C325)),
            ColorValue(ColorFactory.fromArgb(0xFFD7A613)),
            ColorValue(ColorFactory.fromArgb(0xFFB78900)),
            ColorValue(ColorFactory.fromArgb(0xFF926D00)),
            ColorValue(ColorFactory.fromArgb(0xFF5C4400)),
            ColorValue(ColorFactory.fromArgb(0xFF251B00)),
        )

        /** Teal Colors **/
        internal val Swatch9 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFF4FBFA)),
            ColorValue(ColorFactory.fromArgb(0xFFEAF7F6)),
            ColorValue(ColorFactory.fromArgb(0xFFD5EFEC)),
            ColorValue(ColorFactory.fromArgb(0xFFA0DCD5)),
            ColorValue(ColorFactory.fromArgb(0xFF61C4B8)),
            ColorValue(ColorFactory.fromArgb(0xFF2CB0A1)),
            ColorValue(ColorFactory.fromArgb(0xFF279B8D)),
            ColorValue(ColorFactory.fromArgb(0xFF218478)),
            ColorValue(ColorFactory.fromArgb(0xFF1A6A60)),
            ColorValue(ColorFactory.fromArgb(0xFF124740)),
            ColorValue(ColorFactory.fromArgb(0xFF092320)),
        )

        /** Pink Colors **/
        internal val Swatch10 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFFF8FD)),
            ColorValue(ColorFactory.fromArgb(0xFFFFF0FB)),
            ColorValue(ColorFactory.fromArgb(0xFFFFE1F7)),
            ColorValue(ColorFactory.fromArgb(0xFFFFBDEC)),
            ColorValue(ColorFactory.fromArgb(0xFFFF90E0)),
            ColorValue(ColorFactory.fromArgb(0xFFFF68D5)),
            ColorValue(ColorFactory.fromArgb(0xFFE05FBC)),
            ColorValue(ColorFactory.fromArgb(0xFFBF51A0)),
            ColorValue(ColorFactory.fromArgb(0xFF994080)),
            ColorValue(ColorFactory.fromArgb(0xFF662B55)),
            ColorValue(ColorFactory.fromArgb(0xFF33152B)),
        )

        /** Coral Colors **/
        internal val Swatch11 = listOf(
            ColorValue(ColorFactory.fromArgb(0xFFFFF8F6)),
            ColorValue(ColorFactory.fromArgb(0xFFFFF0ED)),
            ColorValue(ColorFactory.fromArgb(0xFFFFE1DB)),
            ColorValue(ColorFactory.fromArgb(0xFFFFC3B8)),
            ColorValue(ColorFactory.fromArgb(0xFFFF8871)),
            ColorValue(ColorFactory.fromArgb(0xFFFF775C)),
            ColorValue(ColorFactory.fromArgb(0xFFE55F45)),
            ColorValue(ColorFactory.fromArgb(0xFFCC563D)),
            ColorValue(ColorFactory.fromArgb(0xFF99412E)),
            ColorValue(ColorFactory.fromArgb(0xFF662A1F)),
            ColorValue(ColorFactory.fromArgb(0xFF33150F)),
        )
    }
}
