/*
 * Pairs animated scale and rotation float states so they pass as one value.
 */
package endstate

data class QuadStarAnimationValues(
    val scale: androidx.compose.runtime.FloatState,
    val rotation: androidx.compose.runtime.FloatState,
)
