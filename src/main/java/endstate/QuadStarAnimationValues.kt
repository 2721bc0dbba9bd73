package endstate

/**
 * Holds the scale and rotation values for one star.
 */
data class QuadStarAnimationValues(
    val scale: e0.M_2,
    val rotation: e0.M_2,
)
