package endstate

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * Animated scale, rotation and position of a shooting star.
 */
data class ShootingStarAnimationValues(
    val scale: e0.M_2,
    val rotation: e0.M_2,
    val position: State<Offset>,
)
