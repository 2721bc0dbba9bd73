/*
 * Draws the active indicator for scrollState with the given color, size and shape inside scope, or
 * calls composer.v() when composer.A returns false.
 */
package app.ui.components

import F.k_2
import J.g0_2
import e0.i_2
import x0.q0_2

class ScrolledShapeLambda(
    val scrollState: g0_2,
    val color: Long,
    val width: Float,
    val height: Float,
    val shape: q0_2,
) : (k_2, i_2, Int) -> Unit {
    override fun invoke(scope: k_2, composer: i_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.J(scope)) 4 else 2
        }
        if (composer.A(dirty and 1, (dirty and 0x13) != 18)) {
            // Only the bits of dirty under mask 0xe are passed on to the draw call.
            with(scope) { drawActiveIndicator(scrollState, color, width, height, shape, composer, dirty and 0xe) }
        } else {
            composer.v()
        }
    }
}
