package app.server

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.jalmeza.android.api.ApiConfig as ServerSettings

class UserItemSelectedAction(
    private val viewModel: ServerPickerViewModel
) {

    /**
     * Selection is launched asynchronously; this returns before the server is selected.
     */
    operator fun invoke(server: ServerSettings) {
        viewModel.viewModelScope.launch {
            viewModel.selectServer(server)
        }
    }

}
