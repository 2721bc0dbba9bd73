/*
 * Holds one Path made at construction and a State of tilt, opening, eyelid and flag, which stays
 * null until it is set.
 */
package app.ui.components

import androidx.compose.ui.graphics.Path

class EyeAnimationHolder {
    val motion: Path = Path()
    var state: State? = null

    data class State(
        val tiltX: Float,
        val tiltY: Float,
        val open: Float,
        val eyelidY: Float,
        val isRadiusTop: Boolean,
    )
}
