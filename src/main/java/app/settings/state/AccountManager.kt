package app.settings.state

import android.app.Application
import app.account.ui.PasswordSettingsViewModel
import app.api.adapters.ActiveUser
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.HasPassword
import app.api.adapters.NotificationPreferences
import app.api.adapters.UserAge
import app.graphql.queries.UpdateAgeMutation
import app.graphql.queries.NetworkStateMonitor
import app.learn.model.NotificationType
import app.network.api.UserApi
import app.regulator.QueryRegulator
import app.ui.extensions.applicationScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import loading.LoadingState

/**
 * The signed-in account's settings data (written from its callers, the settings screens' view
 * models): the active user and the notification preferences from the server, each fetched again
 * while connected and on its refresh; a notification preference and the password are changed on
 * the server, and so is the age.
 */
@Singleton
class AccountManager @Inject constructor(
    appContext: Application,
    connectivityObserver: NetworkStateMonitor,
    val userApi: UserApi,
) {
    private val activeUser = QueryRegulator(connectivityObserver, ::queryActiveUser, flowOf(true))

    /** Idle, then loading and the user (or the failure) of each fetch; the latest is replayed. */
    val activeUserState: Flow<LoadingState<ActiveUser, SettingsError>> =
        activeUser.data.shareIn(appContext.applicationScope, SharingStarted.Eagerly, 1)

    private val notificationPreferences =
        QueryRegulator(connectivityObserver, ::queryNotificationPreferences, flowOf(true))

    /** The preference groups, as [activeUserState] holds the user. */
    val notificationPreferencesState: Flow<LoadingState<List<NotificationPreferences.NotificationPreference>, SettingsError>> =
        notificationPreferences.data.shareIn(appContext.applicationScope, SharingStarted.Eagerly, 1)

    /** Reads the active user again; the notification preferences keep their last value. */
    fun refresh() {
        activeUser.refresh()
    }

    /** Reads the notification preferences again (the notification settings page's refresh). */
    fun refreshNotificationPreferences() {
        notificationPreferences.refresh()
    }

    /** Turns one channel of the named preference on or off (a taken change reads the groups again); false when the server didn't take it. */
    suspend fun updateNotificationPreference(name: String, type: NotificationType, enabled: Boolean): Boolean =
        userApi.setNotificationPreference(name, type, enabled).getOrDefault(false).also { if (it) notificationPreferences.refresh() }

    /**
     * Sets the password (an account without one) or changes it (with the current one): Loading,
     * then whether a password is set, or the server's refusal of a field.
     */
    internal fun updatePassword(request: PasswordSettingsViewModel.PasswordUpdateRequest): Flow<LoadingState<HasPassword, ErrorInvalidInput?>> = flow {
        emit(LoadingState.Loading)
        val result = userApi.updatePassword(request.newPassword, request.currentPassword).getOrNull()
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

    /**
     * Sets the signed-in user's age on the server (the age mutation, through UpdateAgeContinuation):
     * Loading, then the age as the server now holds it (the account is then read again), or a
     * failure when the server didn't take it. The server knows the user by the session; [userId],
     * the stored user's, is not sent.
     */
    fun updateAge(userId: String?, age: Int): Flow<LoadingState<UserAge?, Unit>> = flow {
        emit(LoadingState.Loading)
        val data = UpdateAgeContinuation(this@AccountManager, age)() as? UpdateAgeMutation.Data
        val saved = data?.accountMutation?.updateAge?.onUpdateAgePayload?.activeUser?.userAge
        if (saved != null) refresh()
        emit(if (saved != null) LoadingState.Loaded(saved) else LoadingState.Failed(Unit))
    }

    private fun queryActiveUser(): Flow<LoadingState<ActiveUser, SettingsError>> = flow {
        emit(LoadingState.Loading)
        val user = userApi.fetchAccountInfo().getOrNull()?.activeUser
        emit(if (user != null) LoadingState.Loaded(user) else LoadingState.Failed(SettingsError.NO_NETWORK))
    }

    private fun queryNotificationPreferences(): Flow<LoadingState<List<NotificationPreferences.NotificationPreference>, SettingsError>> = flow {
        emit(LoadingState.Loading)
        val groups = userApi.fetchNotificationPreferences().getOrNull()?.notificationPreferences
        emit(if (groups != null) LoadingState.Loaded(groups) else LoadingState.Failed(SettingsError.NO_NETWORK))
    }
}
