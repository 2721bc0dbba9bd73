/*
 * Callback that stores each selected option in the given Compose state, replacing any previous
 * selection.
 */
package management

import androidx.compose.runtime.MutableState
import cancellation.CancellationStep

class StateValueSetter(
    private val state: MutableState<CancellationStep.Options.Option?>
) : (CancellationStep.Options.Option) -> Unit {

    override fun invoke(value: CancellationStep.Options.Option) {
        state.value = value
    }
}
