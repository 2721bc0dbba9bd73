/*
 * Callback whose behaviour depends on kind. With kind 0 it reads the loaded age data from a State
 * and, if the typed age parses as an integer, sends it to the view model's age updater. Any other
 * kind delegates to f0_2.a.
 */
package app.ui.account

import androidx.compose.runtime.State
import loading.LoadingState
import com.braze.storage.f0_2
import kotlin.jvm.internal.A_2

class StateSyncAction(
    private val kind: Int,
    private val inputState: Any?,
    private val ageState: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // For kind 0, inputState must be a State and ageState an AgeSettingsViewModel; for other
        // kinds, an A_2 and a String. Otherwise the casts throw.
        when (kind) {
            0 -> {
                val state = inputState as State<*>
                val viewModel = ageState as AgeSettingsViewModel
                val ageData = (state.value as? LoadingState.Loaded<*, *>)?.value as AgeSettingsViewModel.AgeData?
                if (ageData != null) {
                    // Empty or non-numeric input such as "12a" gives null here, so no update is
                    // sent.
                    ageData.age.input.toIntOrNull()?.let { viewModel.ageUpdater.update(it) }
                }
                return Unit
            }
            else -> return f0_2.a(inputState as A_2, ageState as String)
        }
    }
}
