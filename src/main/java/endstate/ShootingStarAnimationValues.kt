package endstate

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * Animated scale, rotation and position of a shooting star.
 */
data class ShootingStarAnimationValues(
    val scale: androidx.compose.runtime.FloatState,
    val rotation: androidx.compose.runtime.FloatState,
    val position: State<Offset>,
)
