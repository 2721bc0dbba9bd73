/*
 * Builds a ServerSettings from the view model's name, first and last fields and adds it inside
 * viewModelScope.
 */
package app.server

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.jalmeza.android.network.ServerSettings

/**
 * Action class to handle user interactions
 */
class UserSubmitAction(
    private val viewModel: ServerPickerViewModel
) {
    operator fun invoke() {
        // Only the name is trimmed: "  dev " becomes "dev". First and last are lowercased but keep
        // their spaces.
        val name = viewModel.state.name.value.trim().toString()
        val first = viewModel.state.first.value.lowercase()
        val last = viewModel.state.last.value.lowercase()
        val new = ServerSettings(name, first, last)
        viewModel.viewModelScope.launch {
            viewModel.addServer(new)
        }
    }
}
