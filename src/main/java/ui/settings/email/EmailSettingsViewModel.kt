/*
 * Builds the email settings state by combining the account manager's active-user flow with
 * connectivity. While offline it reports a NO_NETWORK failure. Otherwise the user's data is mapped
 * into a primary address plus the remaining addresses. The account manager is exposed so that
 * refresh callables can reach it.
 */
package ui.settings.email

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.api.adapters.ActiveUser
import app.graphql.queries.NetworkStateMonitor
import app.settings.state.AccountManager
import app.settings.state.SettingsError
import app.ui.extensions.stateInViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import loading.LoadingState
import mapping.mapData

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class EmailSettingsViewModel @Inject constructor(accountManager: AccountManager, connectivityObserver: NetworkStateMonitor) :
    ViewModel() {

    val accountManager = accountManager
    val emailData: StateFlow<LoadingState<EmailData, SettingsError>>
    init {
        val activeUserState = accountManager.activeUserState
        // Reduces each network state to a connected flag.
        val isConnected = connectivityObserver.state.mapLatest { it.isConnected }
        this.emailData = stateInViewModel(
            combine(activeUserState, isConnected) { userState, connected ->
                if (!connected) {
                    // Being offline takes precedence over whatever state the user flow holds.
                    return@combine LoadingState.Failed(SettingsError.NO_NETWORK)
                }
                userState.mapData(::toEmailData)
            },
            LoadingState.Loading,
        )
    }

    // Falls back to the account's main address when no address is marked as primary.
    private fun toEmailData(user: ActiveUser): EmailData {
        // Example: if a is not primary and b is primary, then b becomes primaryEmail and
        // otherEmails is [a]. If two addresses are marked primary, find returns the first.
        val primaryEmail = user.run { accountSettings?.emailAddresses.orEmpty().find { it.primary } ?: ActiveUser.EmailAddress(email, true, false) }
        // Drops every address marked primary, so none of the primary-marked addresses is repeated
        // among the others.
        val otherEmails = user.run { accountSettings?.emailAddresses.orEmpty().filterNot { it.primary } }

        return EmailData(primaryEmail, otherEmails)
    }

    data class EmailData(val primaryEmail: ActiveUser.EmailAddress, val otherEmails: List<ActiveUser.EmailAddress>)
}
