package app.ui.components

import x0.v_2
import x0.y_2

class EyeAnimationHolder {
    val motion: v_2 = y_2.a()
    /**
     * Stays null until a first State is assigned; readers must allow for that.
     */
    var state: State? = null

    data class State(
        val tiltX: Float,
        val tiltY: Float,
        val open: Float,
        val eyelidY: Float,
        val isRadiusTop: Boolean,
    )
}
