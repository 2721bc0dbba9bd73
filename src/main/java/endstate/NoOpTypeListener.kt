/*
 * A shared KojiState listener that does nothing with the state.
 */
package endstate

import endstate.EndstateKoji.KojiState

object NoOpTypeListener : (KojiState) -> Unit {
    override operator fun invoke(state: KojiState) {}
}
