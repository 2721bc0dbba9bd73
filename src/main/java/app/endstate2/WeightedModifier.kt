/*
 * Provides the weight modifier for UserInputHandlerScope by appending a LayoutWeightElement to the
 * modifier chain. It also implements the reset, onStart and onStop callbacks.
 */
package app.endstate2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

class WeightedModifier : UserInputHandlerScope, F.t_2 {
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // Zero, negative and NaN weights all fail here with IllegalArgumentException, since NaN >
        // 0.0 is false.
        require(weight > 0.0) { "invalid weight; must be greater than zero" }
        // The weight is capped at Float.MAX_VALUE, so positive infinity becomes the largest finite
        // float.
        return this.then(
            LayoutWeightElement(
                weight = weight.coerceAtMost(Float.MAX_VALUE),
                fill = fill
            )
        )
    }

    override fun reset() {
        val spacing = EndstateSpacing
    }

    override fun onStart() {
        val spacing = EndstateSpacing
    }

    override fun onStop() {
        val spacing = EndstateSpacing
    }

}
