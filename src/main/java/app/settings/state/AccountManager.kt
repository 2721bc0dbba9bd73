package app.settings.state

import app.account.ui.PasswordSettingsViewModel
import app.api.adapters.ActiveUser
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.HasPassword
import app.network.api.UserApi
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import loading.LoadingState

/**
 * The account's data and changes, over [userApi] (written from its callers: the account screens'
 * view models and the continuations of this package): the active user, read again on [refresh],
 * and the password change.
 */
class AccountManager @Inject constructor(val userApi: UserApi) {

    private val refreshes = MutableStateFlow(0)

    /** The active user as the server answers it: Loading, then Loaded, or Failed (no user, no answer). */
    @OptIn(ExperimentalCoroutinesApi::class)
    val activeUser: Flow<LoadingState<ActiveUser, Nothing?>> = refreshes.flatMapLatest {
        flow {
            emit(LoadingState.Loading)
            val user = userApi.fetchAccountInfo().getOrNull()?.activeUser
            emit(if (user != null) LoadingState.Loaded(user) else LoadingState.Failed(null))
        }
    }

    fun refresh() {
        refreshes.value++
    }

    /**
     * Sets the password (an account without one) or changes it (with the current one): Loading,
     * then whether a password is set, or the server's refusal of a field.
     */
    internal fun updatePassword(request: PasswordSettingsViewModel.PasswordUpdateRequest): Flow<LoadingState<HasPassword, ErrorInvalidInput?>> = flow {
        emit(LoadingState.Loading)
        val result = userApi.updateEmail(request.newPassword, request.currentPassword).getOrNull()
        val data = (result as? LoadingState.Loaded)?.value
        emit(
            when (data) {
                is app.graphql.queries.UpdatePasswordMutation.Data -> data.accountMutation.changePassword.let { change ->
                    change.onChangePasswordPayload?.activeUser?.accountSettings?.hasPassword?.let { LoadingState.Loaded(it) }
                        ?: LoadingState.Failed(change.errorInvalidInput)
                }
                is app.graphql.queries.SetPasswordMutation.Data -> data.accountMutation.setPassword.let { set ->
                    set.onSetPasswordPayload?.activeUser?.accountSettings?.hasPassword?.let { LoadingState.Loaded(it) }
                        ?: LoadingState.Failed(set.errorInvalidInput)
                }
                else -> LoadingState.Failed(null)
            },
        )
    }
}
