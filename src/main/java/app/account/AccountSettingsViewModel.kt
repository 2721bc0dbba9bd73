package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserApi
import app.settings.state.SettingsError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loading.LoadingState

/**
 * The account settings (personal information) screen's view model (SettingsScreenKt,
 * AccountScreenContent): the summary of the user's account that the rows show, read from the server.
 */
@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    private val userApi: UserApi,
) : ViewModel() {

    /**
     * The rows' subtitles: [description] the user's name, [number] the age, [itemCount] the
     * number of email addresses and [itemName] the primary one.
     */
    data class State(val description: String?, val number: Int?, val itemCount: Int, val itemName: String?)

    private val state = MutableStateFlow<LoadingState<State, SettingsError>>(LoadingState.Loading)
    val summary: StateFlow<LoadingState<State, SettingsError>> = state

    init {
        refreshAccountSummary()
    }

    fun refreshAccountSummary() {
        viewModelScope.launch {
            userApi.fetchAccountInfo()
                .onSuccess { result ->
                    val user = result?.activeUser
                    state.value = if (user == null) {
                        LoadingState.Failed(SettingsError.NO_NETWORK)
                    } else {
                        val emails = user.accountSettings?.emailAddresses.orEmpty()
                        LoadingState.Loaded(
                            State(
                                description = listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { null },
                                number = user.userAge.age,
                                itemCount = emails.size,
                                itemName = emails.firstOrNull { it.primary }?.email ?: user.email,
                            ),
                        )
                    }
                }
                .onFailure { state.value = LoadingState.Failed(SettingsError.NO_NETWORK) }
        }
    }
}
