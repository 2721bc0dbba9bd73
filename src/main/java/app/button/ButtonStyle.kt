/*
 * Defines the closed set of button looks as a sealed interface. Each of its five variants answers
 * three composable color queries (content, background and border) for an enabled flag, and carries
 * two flags that say whether to shimmer when pressed and whether to draw an outline. Every variant
 * reads its colors from the current MaterialTheme color scheme through ButtonColors palettes, so
 * results follow the active theme and must be read inside composition. Each method settles the
 * disabled case before any theme or style test, and every disabled color comes from the neutral
 * palette, so disabled buttons look alike whatever their variant.
 */
package app.button

import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.theme.ButtonColors
import app.theme.ColorScale
import app.ui.DensityScope
import app.ui.extensions.iridescentBrush

/**
 * Both flags default to false, and a variant overrides only the ones it needs. styledButton reads
 * them to decide on the outline stroke and on the pressed shimmer.
 */
sealed interface ButtonStyle {
    val isShimmering: Boolean get() = false
    val isOutlined: Boolean get() = false

    @Composable fun contentColor(enabled: Boolean): Color
    @Composable fun backgroundColor(enabled: Boolean): Color
    @Composable fun borderBrush(enabled: Boolean): Brush

    /**
     * The only variant whose outline can be switched; isOutlined simply mirrors the constructor
     * flag.
     */
    data class Secondary(val outlined: Boolean) : ButtonStyle {
        override val isOutlined: Boolean get() = outlined

        @Composable
        override fun contentColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                else -> {
                    // Outlined buttons in a light theme shade with the on-surface color
                    val useOnSurface =
                        if (outlined) !ButtonColors.isDark(MaterialTheme.colorScheme) else false
                    if (useOnSurface) {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
                    } else {
                        // Reached for filled buttons in any theme, which get black at 20% alpha,
                        // and for outlined buttons in a dark theme, which get black at 10%.
                        Color.Black.copy(alpha = if (!outlined) 0.2f else 0.1f)
                    }
                }
            }

        @Composable
        override fun backgroundColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                else -> {
                    // The enabled background has no color of its own. It takes whatever content
                    // color the surrounding composition provides, so the same button changes with
                    // its container.
                    LocalContentColor.current
                }
            }

        @Composable
        override fun borderBrush(enabled: Boolean) =
            when {
                // This branch comes before the outlined one, so a disabled outlined button gets
                // the neutral 100 border, not the elevation tone.
                !enabled -> {
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100)
                    )
                }

                // Worked example: with a 4 dp spacing drawn at 2 dp absolute elevation, the border
                // takes the surface color for 6 dp.
                outlined -> {
                    // The border matches the surface tone one step above the current elevation:
                    // the shadow spacing is added to the absolute tonal elevation, both in dp.
                    SolidColor(
                        MaterialTheme.colorScheme.surfaceColorAtElevation(
                            (ButtonSpacing.value.value + LocalAbsoluteTonalElevation.current.value).dp
                        )
                    )
                }

                else -> {
                    // Filled, enabled Secondary buttons use the neutral 200 tone for their border.
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(200)
                    )
                }
            }
    }

    /**
     * Colors come from the supplied palette. shimmer only sets isShimmering, which styledButton
     * turns into a white shimmer while the button is pressed.
     */
    data class Tinted(val palette: ColorScale, val shimmer: Boolean) :
        ButtonStyle {
        override val isShimmering: Boolean get() = shimmer

        @Composable
        override fun contentColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                else -> {
                    Color.Black.copy(alpha = 0.2f)
                }
            }

        @Composable
        override fun backgroundColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                else -> {
                    // Hands the theme surface and the palette's 500, 900 and 50 shades to
                    // ButtonColors.contrastingColor, so the fill is computed against the surface
                    // rather than fixed.
                    ButtonColors.contrastingColor(
                        MaterialTheme.colorScheme.surface,
                        palette.luminanceAt(500),
                        palette.luminanceAt(900),
                        palette.luminanceAt(50)
                    )
                }
            }

        @Composable
        override fun borderBrush(enabled: Boolean) =
            when {
                !enabled -> {
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100)
                    )
                }

                else -> {
                    // The enabled border uses the palette's 500 shade, the first shade offered for
                    // the fill.
                    SolidColor(palette.luminanceAt(500))
                }
            }
    }

    /**
     * Neutral-based variant with neither flag set. Content is opaque black in a dark theme and
     * black at 30% alpha in a light one.
     */
    data object Primary : ButtonStyle {
        @Composable
        override fun contentColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                ButtonColors.isDark(MaterialTheme.colorScheme) -> {
                    Color.Black
                }

                else -> {
                    Color.Black.copy(alpha = 0.3f)
                }
            }

        @Composable
        override fun backgroundColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                else -> {
                    // Only the neutral 900 tone is offered against the surface, and the enabled
                    // border below uses that same tone.
                    ButtonColors.contrastingColor(
                        MaterialTheme.colorScheme.surface,
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(900)
                    )
                }
            }

        @Composable
        override fun borderBrush(enabled: Boolean) =
            when {
                !enabled -> {
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100)
                    )
                }

                else -> {
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(900)
                    )
                }
            }
    }

    /**
     * Reverses Primary: content is black at 20% alpha in a dark theme and opaque black in a light
     * one, and neutral 100 takes the place of 900 for the fill.
     */
    data object PrimaryInverse : ButtonStyle {
        @Composable
        override fun contentColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                ButtonColors.isDark(MaterialTheme.colorScheme) -> {
                    Color.Black.copy(alpha = 0.2f)
                }

                else -> {
                    Color.Black
                }
            }

        @Composable
        override fun backgroundColor(enabled: Boolean) =
            when {
                !enabled -> {
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
                }

                else -> {
                    ButtonColors.contrastingColor(
                        MaterialTheme.colorScheme.surface,
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100)
                    )
                }
            }

        @Composable
        override fun borderBrush(enabled: Boolean) =
            when {
                // Unlike the other variants, the disabled border here uses neutral 900 rather than
                // neutral 100.
                !enabled -> {
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(900)
                    )
                }

                // In a dark theme the enabled border takes the surface color itself. Otherwise it
                // uses the neutral 100 tone that is also offered for the fill.
                ButtonColors.isDark(MaterialTheme.colorScheme) -> {
                    SolidColor(MaterialTheme.colorScheme.surface)
                }

                else -> {
                    SolidColor(
                        ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100)
                    )
                }
            }
    }

    /**
     * Overrides both flags with stored values rather than getters. isShimmering is true, and
     * styledButton picks the accent 100 tone as this variant's shimmer color.
     */
    data object Iridescent : ButtonStyle {
        override val isShimmering: Boolean = true
        override val isOutlined: Boolean = false

        @Composable
        override fun contentColor(enabled: Boolean): Color =
            if (enabled) {
                Color.Black.copy(alpha = 0.3f)
            } else {
                ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
            }

        @Composable
        override fun backgroundColor(enabled: Boolean): Color =
            if (enabled) {
                // The enabled fill is the accent palette's 950 tone; this is the only ButtonStyle
                // variant that reads the accent palette.
                ButtonColors.accentPalette(MaterialTheme.colorScheme).luminanceAt(950)
            } else {
                ButtonColors.neutralPalette(MaterialTheme.colorScheme).luminanceAt(500)
            }

        @Composable
        override fun borderBrush(enabled: Boolean): Brush =
            if (enabled) {
                // The border is a Brush rather than a solid color, so the enabled outline can come
                // from iridescentBrush.
                iridescentBrush()
            } else {
                SolidColor(
                    ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100)
                )
            }
    }
}
