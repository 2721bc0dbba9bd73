/*
 * When the effect leaves composition, the prompt held in the state at that moment is recorded as
 * shown through the view model's iamManager. A null prompt records nothing.
 */
package app.iam.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.prompt.Prompt

class IamDisposableEffect(
    private val viewModel: IamViewModel,
    private val valueState: MutableState<Prompt?>,
) : DisposableEffectResult {
    override fun dispose() {
        with(viewModel.iamManager) {
            valueState.value?.let {
                shownPrompts.record(it)
            }
        }
    }
}
