/*
 * Branches on kind. With 0, it casts the argument to x2.V_2 and sets b to true; with any other
 * kind, it casts the argument to KojiStreakState.Entry. An argument of another type throws
 * ClassCastException.
 */
package app.ui.extensions

import endstate.KojiStreakState
import kotlin.Unit

class ConsumeLambda(
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val state = p1 as x2.V_2
                state.b = true
            }

            else -> {
                val it = p1 as KojiStreakState.Entry
            }
        }
    }
}
