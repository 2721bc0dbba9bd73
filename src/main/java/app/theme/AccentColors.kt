package app.theme

import androidx.compose.animation.core.CubicBezierEasing

/**
 * These are four-float values, not ARGB colors, and are unrelated to the palette scales despite
 * the Color names.
 */
object AccentColors {
    val GreenColor = CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f)
    val PurpleColor = CubicBezierEasing(0.7f, 0.0f, 0.84f, 0.0f)
}
