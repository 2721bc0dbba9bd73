/*
 * One function type backs two callbacks. The QuadStarState constructor drives a graphics layer
 * from the star animation, and the other constructor handles a Throwable passed as the parameter.
 */
package endstate

import androidx.compose.ui.graphics.GraphicsLayerScope

// Holds two callbacks; kind selects which one runs
class GraphicsLayerLambda private constructor(
    private val kind: Int,
    private val target: Any?
) : (Any?) -> Unit {
    constructor(state: QuadStarState?) : this(0, state)

    constructor(mutex: yb.c_2, owner: yb.c_2.a_2) : this(1, mutex)

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val state = target as QuadStarState?
                val layer = param as GraphicsLayerScope
                // Without a state or a star animation, the layer keeps its current values;
                // otherwise both axes share one scale.
                if (state != null) {
                    val animation = state.starAnimation
                    if (animation != null) {
                        val scale = animation.scale
                        layer.scaleX = scale.floatValue
                        layer.scaleY = scale.floatValue
                        layer.alpha = animation.alpha.floatValue
                    }
                }
            }
            else -> {
                val mutex = target as yb.c_2
                // This cast throws if param is not a Throwable.
                param as Throwable
                mutex.e(null)
            }
        }
    }
}
