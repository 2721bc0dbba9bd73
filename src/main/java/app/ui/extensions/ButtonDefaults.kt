/*
 * Builds the button gradient brush. Three colour stops come from ButtonColors palettes for the
 * given theme Colors and feed a linear gradient, and a Modifier extension passes a Colors-to-Brush
 * mask into a composed modifier.
 */
package app.ui.extensions

import app.theme.ButtonColors
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun createGradient(
    color1: Color,
    color2: Color,
    color3: Color,
    start: Offset,
    end: Offset
): Brush {
    // The stops at 0, 0.47 and 1 put the middle colour slightly before the midpoint; start and end
    // are in pixels of the area being drawn.
    return Brush.linearGradient(
        0f to color1,
        0.47f to color2,
        1f to color3,
        start = start,
        end = end
    )
}

fun createGradientFromColors(
    start: Offset,
    end: Offset,
    colors: Colors
): Brush {
    return createGradient(
        ButtonColors.gradientStartPalette(colors).shade(400),
        ButtonColors.gradientMiddlePalette(colors).shade(400),
        ButtonColors.gradientEndPalette(colors).shade(500),
        start,
        end
    )
}

/**
 * An end of Offset.Infinite makes Compose stretch the gradient to the bottom-right corner of the
 * area it fills, so the brush fits any size.
 */
@Composable
fun defaultGradient(): Brush = createGradientFromColors(
    start = Offset.Zero,
    end = Offset.Infinite,
    colors = LocalColors.current
)

fun Modifier.applyGradient(
    unicornVomitMask: Colors.() -> Brush
): Modifier = composed(factory = UnicornVomitComposedModifier(unicornVomitMask))
