package app.theme

import androidx.compose.animation.core.CubicBezierEasing

/**
 * The easing curves of an item's enter and exit transitions.
 */
object TransitionEasings {
    val EnterEasing = CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f)
    val ExitEasing = CubicBezierEasing(0.7f, 0.0f, 0.84f, 0.0f)
}
