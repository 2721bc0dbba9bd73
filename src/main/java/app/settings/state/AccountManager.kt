package app.settings.state

import android.app.Application
import app.api.adapters.ActiveUser
import app.graphql.queries.NetworkStateMonitor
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
 * models): the active user from the server, fetched again while connected and on [refresh].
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

    fun refresh() = activeUser.refresh()

    private fun queryActiveUser(): Flow<LoadingState<ActiveUser, SettingsError>> = flow {
        emit(LoadingState.Loading)
        val user = userApi.fetchAccountInfo().getOrNull()?.activeUser
        emit(if (user != null) LoadingState.Loaded(user) else LoadingState.Failed(SettingsError.NO_NETWORK))
    }
}
