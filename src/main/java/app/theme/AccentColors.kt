package app.theme

import app.animation.ConstraintValue

/**
 * These are four-float values, not ARGB colors, and are unrelated to the palette scales despite
 * the Color names.
 */
object AccentColors {
    val GreenColor = ConstraintValue(0.16f, 1.0f, 0.3f, 1.0f)
    val PurpleColor = ConstraintValue(0.7f, 0.0f, 0.84f, 0.0f)
}
