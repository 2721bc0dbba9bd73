/*
 * Defines eleven color scales and two themed sets built from them. PaletteSwatches holds the base
 * lists, each with eleven colors. LightPalette passes each list to ColorList unmodified, while
 * DarkPalette runs every non-gray color through darken before wrapping it in DarkColorList. Each
 * palette builds its scales once, when the object is first used, and its Swatch properties return
 * those stored instances. Because a swatch number means the same hue in both palettes, callers can
 * index into any ColorPalette without checking which theme is active.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Code that takes a ColorPalette switches between light and dark by swapping the object; an
 * implementation must supply all eleven scales.
 */
interface ColorPalette {
    /**
     * Swatch1 is the gray scale in both palettes; Swatch2 to Swatch11 follow the hue order of
     * PaletteSwatches, from green through coral.
     */
    public val Swatch1: ColorScale
    public val Swatch2: ColorScale
    public val Swatch3: ColorScale
    public val Swatch4: ColorScale
    public val Swatch5: ColorScale
    public val Swatch6: ColorScale
    public val Swatch7: ColorScale
    public val Swatch8: ColorScale
    public val Swatch9: ColorScale
    public val Swatch10: ColorScale
    public val Swatch11: ColorScale

    /**
     * Passes each base list straight to ColorList, so the light shades come directly from
     * PaletteSwatches in their stored order.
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
         * Each getter returns the wrapper stored at initialisation, so repeated reads give the
         * same instance rather than building a new list.
         */
        override val Swatch1: ColorScale
            get() = LightSwatch1

        /**
         * Green scale, wrapping base Swatch2; its index positions match that base list one to one.
         */
        override val Swatch2: ColorScale
            get() = LightSwatch2

        override val Swatch3: ColorScale
            get() = LightSwatch3

        override val Swatch4: ColorScale
            get() = LightSwatch4

        override val Swatch5: ColorScale
            get() = LightSwatch5

        override val Swatch6: ColorScale
            get() = LightSwatch6

        override val Swatch7: ColorScale
            get() = LightSwatch7

        override val Swatch8: ColorScale
            get() = LightSwatch8

        override val Swatch9: ColorScale
            get() = LightSwatch9

        /**
         * Pink scale, the same ColorList on every read, built from PaletteSwatches.Swatch10 as
         * listed.
         */
        override val Swatch10: ColorScale
            get() = LightSwatch10

        /**
         * Unlike its siblings, this value is stored when the object initialises rather than read
         * through a getter, so it depends on LightSwatch11 being initialised earlier in
         * declaration order.
         */
        override val Swatch11: ColorScale = LightSwatch11

        /**
         * Replaces the data object's default text, which would be the object name, so labels and
         * logs show Light.
         */
        override fun toString() = "Light"
    }

    /**
     * Reuses the gray list as it is and maps every other base list through darken, so ten new
     * lists are made once, on first access, before DarkColorList wraps them.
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
         * Follows the same pattern as the light getters: each returns the wrapper built at
         * initialisation, so darken never runs again on a read.
         */
        override val Swatch1: ColorScale
            get() = DarkSwatch1

        /**
         * Index i of this scale comes from base color i after darken, because map keeps the list
         * order.
         */
        override val Swatch2: ColorScale
            get() = DarkSwatch2

        override val Swatch3: ColorScale
            get() = DarkSwatch3

        override val Swatch4: ColorScale
            get() = DarkSwatch4

        override val Swatch5: ColorScale
            get() = DarkSwatch5

        override val Swatch6: ColorScale
            get() = DarkSwatch6

        override val Swatch7: ColorScale
            get() = DarkSwatch7

        override val Swatch8: ColorScale
            get() = DarkSwatch8

        override val Swatch9: ColorScale
            get() = DarkSwatch9

        override val Swatch10: ColorScale
            get() = DarkSwatch10

        /**
         * Coral is the last scale; like every non-gray dark scale it holds darkened copies, while
         * Swatch1 returns the grays untouched.
         */
        override val Swatch11: ColorScale
            get() = DarkSwatch11

        /**
         * Gives the short theme name, matching the light palette's Light label.
         */
        override fun toString() = "Dark"
    }

    /**
     * Base color scales, each ordered from lightest to darkest.
     */
    object PaletteSwatches {
        /** Gray Colors **/
        internal val Swatch1 = listOf(
            Color(0xFFF8F8F8),
            Color(0xFFF2F2F2),
            Color(0xFFE5E5E5),
            Color(0xFFCCCCCC),
            Color(0xFFB2B2B2),
            Color(0xFF999999),
            Color(0xFF7F7F7F),
            Color(0xFF666666),
            Color(0xFF4C4C4C),
            Color(0xFF333333),
            Color(0xFF141414),
        )

        /** Green Colors **/
        internal val Swatch2 = listOf(
            Color(0xFFF4FCF7),
            Color(0xFFEAFAEE),
            Color(0xFFD4F5DD),
            Color(0xFF9FE8B3),
            Color(0xFF5ED981),
            Color(0xFF29CC57),
            Color(0xFF15B441),
            Color(0xFF009B2B),
            Color(0xFF007C23),
            Color(0xFF004E16),
            Color(0xFF001F09)
        )

        /** Lime Colors **/
        internal val Swatch3 = listOf(
            Color(0xFFFDFEF5),
            Color(0xFFFBFDEA),
            Color(0xFFF7FAD5),
            Color(0xFFEDF5A1),
            Color(0xFFE2EE62),
            Color(0xFFD8E82E),
            Color(0xFFBBCC00),
            Color(0xFF9EAD00),
            Color(0xFF758000),
            Color(0xFF5B6300),
            Color(0xFF212400),
        )

        /** Blue Colors **/
        internal val Swatch4 = listOf(
            Color(0xFFF6F8FF),
            Color(0xFFECF0FF),
            Color(0xFFDAE2FF),
            Color(0xFFABBDFF),
            Color(0xFF7491FF),
            Color(0xFF456DFF),
            Color(0xFF375CE3),
            Color(0xFF294BC6),
            Color(0xFF213C9E),
            Color(0xFF142563),
            Color(0xFF080F28),
        )

        /** Purple Colors **/
        internal val Swatch5 = listOf(
            Color(0xFFFAF7FF),
            Color(0xFFF5EFFF),
            Color(0xFFEBE0FF),
            Color(0xFFD3B8FF),
            Color(0xFFB689FF),
            Color(0xFF9D62FF),
            Color(0xFF874DE5),
            Color(0xFF7139CC),
            Color(0xFF5A2EA3),
            Color(0xFF381D66),
            Color(0xFF170B29),
        )

        /** Orange Colors **/
        internal val Swatch6 = listOf(
            Color(0xFFFFF9F4),
            Color(0xFFFFF4E9),
            Color(0xFFFFE8D3),
            Color(0xFFFFCC9C),
            Color(0xFFFFA95A),
            Color(0xFFFF8D23),
            Color(0xFFE77A16),
            Color(0xFFCE6809),
            Color(0xFFA55307),
            Color(0xFF673404),
            Color(0xFF291502),
        )

        /** Red Colors **/
        internal val Swatch7 = listOf(
            Color(0xFFFFF7F7),
            Color(0xFFFFEFEF),
            Color(0xFFFFDFDF),
            Color(0xFFFFB6B6),
            Color(0xFFFF8585),
            Color(0xFFFF5D5D),
            Color(0xFFE14B4B),
            Color(0xFFC43939),
            Color(0xFF9C2E2E),
            Color(0xFF621C1C),
            Color(0xFF270B0B),
        )

        /** Yellow Colors **/
        internal val Swatch8 = listOf(
            Color(0xFFFFFCF4),
            Color(0xFFFEF9E9),
            Color(0xFFFDF3D3),
            Color(0xFFFCE49D),
            Color(0xFFF9D25C),
            Color(0xFFF7C325),
            Color(0xFFD7A613),
            Color(0xFFB78900),
            Color(0xFF926D00),
            Color(0xFF5C4400),
            Color(0xFF251B00),
        )

        /** Teal Colors **/
        internal val Swatch9 = listOf(
            Color(0xFFF4FBFA),
            Color(0xFFEAF7F6),
            Color(0xFFD5EFEC),
            Color(0xFFA0DCD5),
            Color(0xFF61C4B8),
            Color(0xFF2CB0A1),
            Color(0xFF279B8D),
            Color(0xFF218478),
            Color(0xFF1A6A60),
            Color(0xFF124740),
            Color(0xFF092320),
        )

        /** Pink Colors **/
        internal val Swatch10 = listOf(
            Color(0xFFFFF8FD),
            Color(0xFFFFF0FB),
            Color(0xFFFFE1F7),
            Color(0xFFFFBDEC),
            Color(0xFFFF90E0),
            Color(0xFFFF68D5),
            Color(0xFFE05FBC),
            Color(0xFFBF51A0),
            Color(0xFF994080),
            Color(0xFF662B55),
            Color(0xFF33152B),
        )

        /** Coral Colors **/
        internal val Swatch11 = listOf(
            Color(0xFFFFF8F6),
            Color(0xFFFFF0ED),
            Color(0xFFFFE1DB),
            Color(0xFFFFC3B8),
            Color(0xFFFF8871),
            Color(0xFFFF775C),
            Color(0xFFE55F45),
            Color(0xFFCC563D),
            Color(0xFF99412E),
            Color(0xFF662A1F),
            Color(0xFF33150F),
        )
    }
}
