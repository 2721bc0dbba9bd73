/*
 * Launches selectServer for a chosen ApiConfig in viewModelScope, so a plain click handler can
 * start it and clearing the view model cancels it.
 */
package app.server

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.jalmeza.android.api.ApiConfig

class UserItemSelectedAction(
    private val viewModel: ServerPickerViewModel
) {

    operator fun invoke(server: ApiConfig) {
        viewModel.viewModelScope.launch {
            viewModel.selectServer(server)
        }
    }

}
