/*
 * Supplies the brushes for the header, content, section and progress areas of a portal, plus an
 * optional fade sized to a given height. ExercisePortal picks LightPortalColors for primary
 * portals and TintedPortalColors otherwise. The tinted variant returns solid colors that blend its
 * tint with neutral palette shades, while the light variant returns vertical gradients built from
 * the scheme's palettes.
 */
package app.door

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import theme.blend
import theme.highlightPalette
import theme.neutralPalette
import theme.primaryPalette
import theme.secondaryPalette
import theme.tertiaryPalette

abstract class PortalColors(val color: Color, val colorScheme: ColorScheme) {

    class TintedPortalColors(val tint: Color, color: Color, colorScheme: ColorScheme) :
        PortalColors(color = color, colorScheme = colorScheme) {

        /**
         * Lazy, so the white-over-neutral composite is computed on first use and then cached for
         * this instance.
         */
        private val primaryTint by lazy {
            Color.White.copy(alpha = 0.2f)
                .compositeOver(
                    background = colorScheme.neutralPalette.getColor(700),
                )
        }

        /**
         * Neutral 500 at 90% alpha is first composited over white to make an opaque base, then 60%
         * white is laid on top.
         */
        private val secondaryTint by lazy {
            Color.White.copy(alpha = 0.6f)
                .compositeOver(
                    background = colorScheme.neutralPalette.getColor(500)
                        .copy(alpha = 0.9f)
                        .compositeOver(background = Color.White),
                )
        }

        override fun contentBrush(): Brush = SolidColor(blend(tint, primaryTint))

        override fun headerBrush(): Brush = SolidColor(
            blend(tint, colorScheme.neutralPalette.getColor(700)),
        )

        override fun sectionBrush(): Brush = SolidColor(
            blend(tint, colorScheme.neutralPalette.getColor(400)),
        )

        override fun progressBrush(): Brush = SolidColor(blend(tint, secondaryTint))

        /**
         * Tinted portals have no height-limited fade.
         */
        override fun brushForHeight(height: Float): Brush? = null
    }


    class LightPortalColors(color: Color, colorScheme: ColorScheme) : PortalColors(
        color = color,
        colorScheme = colorScheme,
    ) {

        /**
         * An infinite endY stretches the gradient to the bottom of whatever area it fills, so each
         * stop is a fraction of that height.
         */
        override fun contentBrush(): Brush = Brush.verticalGradient(
            0f to blend(
                colorScheme.primaryPalette.getColor(800),
                Color.White.copy(alpha = 0.2f),
            ),
            1f to blend(
                colorScheme.secondaryPalette.getColor(400),
                Color.White.copy(alpha = 0.2f),
            ),
            startY = 0f,
            endY = Float.POSITIVE_INFINITY,
        )

        override fun headerBrush(): Brush = Brush.verticalGradient(
            0f to colorScheme.primaryPalette.getColor(800),
            1f to colorScheme.secondaryPalette.getColor(400),
            startY = 0f,
            endY = Float.POSITIVE_INFINITY,
        )

        /**
         * Stops run only from 0.01 to 0.63; the default clamp mode holds the first color above and
         * the last color below, and each stop is 80% over neutral 400.
         */
        override fun sectionBrush(): Brush = Brush.verticalGradient(
            0.01f to Color.White.copy(alpha = 0.8f)
                .compositeOver(
                    background = colorScheme.neutralPalette.getColor(400),
                ),
            0.29f to Color(0xFFFFD965).copy(alpha = 0.8f)
                .compositeOver(
                    background = colorScheme.neutralPalette.getColor(400),
                ),
            0.63f to Color(0xFFD2B7FF).copy(alpha = 0.8f)
                .compositeOver(
                    background = colorScheme.neutralPalette.getColor(400),
                ),
            startY = 0f,
            endY = Float.POSITIVE_INFINITY,
        )

        /**
         * Unlike the other gradients this one ends at the given height, fading to transparent
         * there and staying transparent below it.
         */
        override fun brushForHeight(height: Float): Brush? = Brush.verticalGradient(
            0f to colorScheme.tertiaryPalette.getColor(200).copy(alpha = 0.5f),
            1f to colorScheme.highlightPalette.getColor(400).copy(alpha = 0f),
            startY = 0f,
            endY = height,
        )

        /**
         * Both ends are white, with the palette colors in between.
         */
        override fun progressBrush(): Brush = Brush.verticalGradient(
            0f to Color.White,
            0.18f to colorScheme.tertiaryPalette.getColor(600),
            0.44f to colorScheme.primaryPalette.getColor(400),
            0.79f to colorScheme.highlightPalette.getColor(300),
            1f to Color.White,
            startY = 0f,
            endY = Float.POSITIVE_INFINITY,
        )
    }

    /**
     * Every brush method is called on demand and builds a new brush each time.
     */
    abstract fun headerBrush(): Brush
    abstract fun contentBrush(): Brush
    abstract fun sectionBrush(): Brush
    abstract fun progressBrush(): Brush
    abstract fun brushForHeight(height: Float): Brush?
}
