package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserApi
import app.settings.state.SettingsError
import app.ui.components.TextFieldState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loading.LoadingState

/**
 * The name settings screen's state (written from its callers: ScreenContent, ActionLambda,
 * IsNameMissing, ResetNameCallback): the user's first and last name read from the server as
 * editable fields ([nameData]), and the state of the last save ([saveStatus]).
 */
@HiltViewModel
class NameSettingsViewModel @Inject constructor(
    private val userApi: UserApi,
) : ViewModel() {

    /** The fields' texts are firstText; secondText holds an error shown under a field. */
    data class NameData(val firstName: TextFieldState, val lastName: TextFieldState)

    private val names = MutableStateFlow<LoadingState<NameData, SettingsError>>(LoadingState.Loading)
    val nameData: StateFlow<LoadingState<NameData, SettingsError>> = names

    private val saves = MutableStateFlow<LoadingState<Unit, String?>>(LoadingState.Idle)
    val saveStatus: StateFlow<LoadingState<Unit, String?>> = saves

    init {
        refreshNameData()
    }

    /** Reads the user's name from the server again. */
    fun refreshNameData() {
        viewModelScope.launch {
            names.value = LoadingState.Loading
            userApi.fetchAccountInfo()
                .onSuccess { user ->
                    val u = user?.activeUser
                    names.value = if (u == null) LoadingState.Failed(SettingsError.NO_NETWORK)
                    else LoadingState.Loaded(NameData(TextFieldState(u.firstName.orEmpty()), TextFieldState(u.lastName.orEmpty())))
                }
                .onFailure { names.value = LoadingState.Failed(SettingsError.NO_NETWORK) }
        }
    }

    /** Saves the name on the server; a saved name stands in the fields as the server answered it. */
    fun updateName(firstName: String, lastName: String) {
        viewModelScope.launch {
            saves.value = LoadingState.Loading
            userApi.updateDisplayName(firstName.trim(), lastName.trim())
                .onSuccess { result ->
                    val saved = result.onUpdateNamePayload?.names
                    val data = (names.value as? LoadingState.Loaded)?.value
                    if (saved != null) {
                        data?.firstName?.firstText = saved.firstName.orEmpty()
                        data?.lastName?.firstText = saved.lastName.orEmpty()
                        saves.value = LoadingState.Loaded(Unit)
                    } else {
                        // The server refused the input (a blank first name): nothing was saved.
                        saves.value = LoadingState.Failed(null)
                    }
                }
                .onFailure { saves.value = LoadingState.Failed(it.message) }
        }
    }
}
