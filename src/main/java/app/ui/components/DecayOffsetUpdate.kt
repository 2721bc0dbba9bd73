/*
 * Applies each animation frame's change to a state's offset and records the frame value in
 * lastValue. It also records a value computed from animation.f in currentValue.
 */
package app.ui.components

import a0.t4_2
import kotlin.jvm.internal.Ref
import y.k_2

class DecayOffsetUpdate(
    val lastValue: Ref.FloatRef,
    val state: t4_2,
    val currentValue: Ref.FloatRef,
) : (k_2) -> Unit {
    override fun invoke(animation: k_2) {
        val newValue = (animation.e.value as Number).toFloat()
        val x = newValue - lastValue.element
        val originalOffset = state.c.a()
        state.c(originalOffset + x)
        val appliedOffset = state.c.a() - originalOffset

        lastValue.element = (animation.e.value as Number).toFloat()
        currentValue.element = (animation.a.b().invoke(animation.f) as Number).toFloat()
        // Stop the decay once the state no longer takes up the animated delta
        val velocityLeft = x - appliedOffset
        // Example: a change of 10 with only 9 applied leaves 1, which is above 0.5, so a() is
        // called.
        if (Math.abs(velocityLeft) > 0.5f) animation.a()
    }
}
