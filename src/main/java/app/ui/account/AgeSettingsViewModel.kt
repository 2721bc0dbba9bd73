/*
 * Exposes a user's age for an account settings screen and lets the user update it. The active-user
 * stream is reduced to a user age and handed to a loader, together with an update action that
 * writes through the account manager using the stored identity. The loader's combined state is
 * joined with connectivity to produce the form data.
 */
package app.ui.account

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.api.adapters.ActiveUser
import app.api.adapters.UserAge
import app.graphql.queries.NetworkStateMonitor
import app.store.UserStore
import app.ui.components.TextFieldState
import app.ui.extensions.stateInViewModel
import app.settings.state.AccountManager
import app.settings.state.SettingsError as ErrorKind
import loading.LoadingState
import app.settings.state.MutableDataCoordinator as MutableLoader
import app.utils.loading.mapLoaded
import app.utils.loading.mergeStates
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.runningReduce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AgeSettingsViewModel @Inject constructor(
    val accountManager: AccountManager,
    connectivityObserver: NetworkStateMonitor,
    userStore: DataStore<UserStore>,
) : ViewModel() {

    /**
     * Holds null until the data store first emits, so the update action can read a null identity.
     */
    val userId = stateInViewModel(userStore.data.mapLatest { it.user.identity }, null)

    // Each emission is merged with the previous state before the user's age is extracted.
    private val userAge = accountManager.activeUserState
        .runningReduce { previous, current -> mergeStates(previous, current) }
        .map { state -> state.mapLoaded(::toUserAge) }

    /**
     * The first lambda supplies the age stream. The second writes a given age for the current
     * userId.
     */
    internal val loader = MutableLoader<UserAge?, Any?, Int>(
        this,
        { userAge },
        { age -> accountManager.updateAge(userId.value, age) },
    )

    val updateState = loader.latestState

    // Without a connection the age data is reported as a network failure.
    val ageData = stateInViewModel(
        combine(
            loader.combinedState,
            connectivityObserver.state.mapLatest { it.isConnected },
        ) { ageState, isConnected ->
            if (isConnected) ageState.mapLoaded(::toAgeData)
            else LoadingState.Failed(ErrorKind.NO_NETWORK)
        },
        LoadingState.Loading,
    )

    data class AgeData(
        val age: TextFieldState,
        val canUpdateAge: Boolean,
    )

    private fun toUserAge(activeUser: ActiveUser): UserAge? = activeUser.userAge

    /**
     * A null age gives empty text and no update permission. An age of 30 with updates allowed
     * yields text "30" and canUpdateAge true.
     */
    private fun toAgeData(userAge: UserAge?) = AgeData(
        age = TextFieldState(text = userAge?.age?.toString() ?: ""),
        canUpdateAge = userAge?.canUpdateAge ?: false,
    )
}
