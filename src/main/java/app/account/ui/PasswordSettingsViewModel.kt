/*
 * Runs a password-change screen. The active account stream is merged with its previous value,
 * mapped to a HasPassword flag, and given to MutableDataCoordinator along with
 * AccountManager.updatePassword and handleUpdateState as the result callback. The coordinator's
 * combined state is joined with connectivity, so the screen shows a NO_NETWORK failure while
 * offline and otherwise a PasswordData built from HasPassword. handleUpdateState reads the current
 * passwordData value, so it can clear fields or set field errors only while that value is Loaded.
 */
package app.account.ui

import androidx.lifecycle.ViewModel
import app.R
import app.api.adapters.ActiveUser
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.HasPassword
import app.graphql.queries.NetworkStateMonitor
import app.settings.state.AccountManager
import app.settings.state.SettingsError
import app.settings.state.MutableDataCoordinator
import app.ui.components.TextFieldInput
import app.ui.components.TextFieldState
import app.ui.extensions.stateInViewModel
import app.utils.loading.mapLoaded
import app.utils.loading.mergeStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.runningReduce
import loading.LoadingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class PasswordSettingsViewModel @Inject constructor(
    val accountManager: AccountManager,
    connectivityObserver: NetworkStateMonitor,
) : ViewModel() {

    // Each new account state is merged with the previous one before it is mapped.
    val accountPasswordData = AccountPasswordFlow(
        accountManager.activeUserState.runningReduce { previous, current -> mergeStates(previous, current) },
        ::toHasPassword,
    )

    /**
     * The coordinator gets this view model, a supplier of the password flow, the call that sends a
     * PasswordUpdateRequest, and the callback that receives each update LoadingState.
     */
    val viewState = MutableDataCoordinator<HasPassword, ErrorInvalidInput?, PasswordUpdateRequest>(
        this,
        { accountPasswordData },
        { request -> accountManager.updatePassword(request) },
        ::handleUpdateState,
    )

    val state = viewState.latestState

    /**
     * mapLatest reduces each network state to a Boolean, which then drives the offline branch
     * below.
     */
    private val connectivityState = connectivityObserver.state.mapLatest { it.isConnected }

    /**
     * The result is held as view model state, starting at Idle until both combined flows have
     * emitted.
     */
    val passwordData = stateInViewModel(
        viewState.combinedState.combine(connectivityState) { loadingState, isOnline ->
            when {
                // Offline overrides every loading state. For example, a Loaded state still appears
                // as Failed(NO_NETWORK) while disconnected.
                isOnline.not() -> LoadingState.Failed(SettingsError.NO_NETWORK)
                else -> loadingState.mapLoaded(::toPasswordData)
            }
        },
        LoadingState.Idle,
    )

    /**
     * Each Loaded value builds new TextFieldState instances, so every new emission replaces the
     * field objects held by the previous PasswordData.
     */
    private fun toPasswordData(hasPassword: HasPassword) = PasswordData(
        currentPassword = TextFieldState(),
        newPassword = TextFieldState(),
        newPasswordConfirmation = TextFieldState(),
        requireCurrentPassword = hasPassword.hasPasswordSet,
    )

    /**
     * The `== true` comparison maps both a null accountSettings and a false flag to hasPasswordSet
     * = false.
     */
    private fun toHasPassword(activeUser: ActiveUser) =
        HasPassword(hasPasswordSet = activeUser.accountSettings?.hasPasswordSet == true)

    private fun handleUpdateState(state: LoadingState<*, *>) {
        // This is null unless the screen state is Loaded, and in that case every field update
        // below is skipped.
        val passwordData = (passwordData.value as? LoadingState.Loaded)?.value

        when (state) {
            is LoadingState.Loaded -> {
                passwordData?.run {
                    currentPassword.setText("")
                    currentPassword.setError("")
                    newPassword.setText("")
                    newPassword.setError("")
                    newPasswordConfirmation.setText("")
                    newPasswordConfirmation.setError("")
                }
                // The account is refreshed after a successful update. If the refreshed account
                // reports hasPasswordSet true, requireCurrentPassword becomes true on the next
                // mapping.
                accountManager.refresh()
            }
            is LoadingState.Failed -> {
                // The error must be an ErrorInvalidInput or null, because this cast throws for any
                // other type.
                val failureState = state.error as ErrorInvalidInput?
                when (failureState?.fieldName) {
                    "newPassword" -> {
                        passwordData?.run {
                            // The `!!` cannot fail here, because this branch only matches when
                            // failureState is non-null.
                            newPassword.setError(failureState!!.message)
                        }
                    }
                    "oldPassword" -> {
                        passwordData?.run {
                            currentPassword.setError(failureState!!.message)
                        }
                    }
                    else -> {
                        // A null error or an unrecognised field name clears all three fields
                        // instead of marking one of them.
                        passwordData?.run {
                            currentPassword.setText("")
                            currentPassword.setError("")
                            newPassword.setText("")
                            newPassword.setError("")
                            newPasswordConfirmation.setText("")
                            newPasswordConfirmation.setError("")
                        }
                    }
                }
            }
            else -> Unit
        }
    }


    /**
     * Each collect subscribes to accountFlow again and converts every emission through
     * MappingCollector.
     */
    class AccountPasswordFlow(
        val accountFlow: Flow<LoadingState<ActiveUser, *>>,
        val mapper: (ActiveUser) -> HasPassword
    ) : Flow<LoadingState<HasPassword, ErrorInvalidInput?>> {
        override suspend fun collect(collector: FlowCollector<LoadingState<HasPassword, ErrorInvalidInput?>>) {
            accountFlow.collect(MappingCollector(mapper, collector))
        }

        class MappingCollector(
            val mapper: (ActiveUser) -> HasPassword,
            val collector: FlowCollector<LoadingState<HasPassword, ErrorInvalidInput?>>,
        ) : FlowCollector<LoadingState<ActiveUser, *>> {
            override suspend fun emit(value: LoadingState<ActiveUser, *>) {
                // Account failures keep their state but lose their error, since that error has a
                // different type; they arrive as Failed(null).
                val state: LoadingState<HasPassword, ErrorInvalidInput?> = when (value) {
                    is LoadingState.Failed -> LoadingState.Failed(null)
                    LoadingState.Idle -> LoadingState.Idle
                    LoadingState.Loading -> LoadingState.Loading
                    is LoadingState.Loaded -> LoadingState.Loaded(mapper(value.value))
                }
                collector.emit(state)
            }
        }
    }

    data class PasswordData(
        val currentPassword: TextFieldState,
        val newPassword: TextFieldState,
        val newPasswordConfirmation: TextFieldState,
        val requireCurrentPassword: Boolean,
    ) {
        /**
         * With lazy, the input wrapper is built once per PasswordData instance, on first access.
         */
        val currentPasswordInput by lazy {
            TextFieldInput(
                state = currentPassword,
                validator = { it.text.isNotBlank() }
            )
        }

        /**
         * The validator needs more than seven characters: an 8-character password passes and a
         * 7-character one fails.
         */
        val newPasswordInput by lazy {
            TextFieldInput(
                state = newPassword,
                showRequiredIndicator = false,
                validator = { it.text.length > 7 },
                helpTextBuilder = {
                    helpText {
                        // Error text is added before the password rules only while the field holds
                        // an error.
                        if (newPassword.hasError()) {
                            errorText(this)
                        }

                        plain(stringResourceString(R.string.label_password_rules))
                    }
                },
            )
        }
    }

    /**
     * The coordinator's update lambda passes this request unchanged to
     * accountManager.updatePassword.
     */
    data class PasswordUpdateRequest(
        val newPassword: String,
        val currentPassword: String?,
    )
}
