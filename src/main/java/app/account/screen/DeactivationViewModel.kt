package app.account.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
 * The deactivate/delete account screen's state (written from DeactivationScreen's calls): the
 * server's deactivation reasons and the user's email and password status ([screenState]), the
 * form the user fills, and the request that deactivates (temporary) or deletes (permanent) the
 * account ([deactivationState]).
 */
@HiltViewModel
class DeactivationViewModel @Inject constructor(
    private val userApi: UserApi,
) : ViewModel() {

    enum class DeactivationType { Temporary, Permanent }

    data class Reason(val id: String, val title: String, val requiresDetails: Boolean)

    /** What the user chose: the type, the checked reasons (by id), the explanation and password. */
    class Form(
        val type: MutableState<DeactivationType?> = mutableStateOf(null),
        val selectedReasons: MutableState<Set<String>> = mutableStateOf(emptySet()),
        val otherReason: TextFieldState = TextFieldState(),
        val password: TextFieldState = TextFieldState(),
    )

    class DeactivationState(
        val reasons: List<Reason>,
        val email: String?,
        val hasPassword: Boolean,
        /** A subscriber is told that closing the account cancels the subscription. */
        val showNotice: Boolean,
        val form: Form = Form(),
    ) {
        /** At least one reason is checked, and one that asks for details has them. */
        fun canDeactivate(): Boolean {
            val selected = reasons.filter { it.id in form.selectedReasons.value }
            return selected.isNotEmpty() && selected.none { it.requiresDetails && form.otherReason.firstText.isBlank() }
        }

        fun onReasonCheckedChange(reason: Reason, checked: Boolean) {
            form.selectedReasons.value = if (checked) form.selectedReasons.value + reason.id else form.selectedReasons.value - reason.id
        }

        fun onTypeSelected(type: DeactivationType) {
            form.type.value = type
        }
    }

    private val screen = MutableStateFlow<LoadingState<DeactivationState, SettingsError>>(LoadingState.Loading)
    val screenState: StateFlow<LoadingState<DeactivationState, SettingsError>> = screen

    private val request = MutableStateFlow<LoadingState<UserApi.DeactivationSubscriptionInfo, String?>>(LoadingState.Idle)
    val deactivationState: StateFlow<LoadingState<UserApi.DeactivationSubscriptionInfo, String?>> = request

    init {
        onRetry()
    }

    /** Reads the reasons and the user's account settings from the server (again). */
    fun onRetry() {
        viewModelScope.launch {
            screen.value = LoadingState.Loading
            userApi.fetchAccountInfo()
                .onSuccess { result ->
                    val user = result?.activeUser
                    screen.value = if (user == null) {
                        LoadingState.Failed(SettingsError.NO_NETWORK)
                    } else {
                        LoadingState.Loaded(
                            DeactivationState(
                                reasons = user.accountSettings?.deactivationReasonOptions.orEmpty()
                                    .map { Reason(it.name, it.message, it.requiresOtherExplanation) },
                                email = user.email,
                                hasPassword = user.accountSettings?.hasPasswordSet == true,
                                showNotice = user.payment.hasBrilliantPremium,
                            ),
                        )
                    }
                }
                .onFailure { screen.value = LoadingState.Failed(SettingsError.NO_NETWORK) }
        }
    }

    /**
     * Sends the form: a temporary deactivation, or a permanent deletion (with the password when
     * the account has one). A refused password comes back as the password field's error.
     */
    fun onContinueClick() {
        val state = (screen.value as? LoadingState.Loaded)?.value ?: return
        val form = state.form
        val type = form.type.value ?: return
        if (!state.canDeactivate() || request.value is LoadingState.Loading) return
        val reasons = state.reasons.filter { it.id in form.selectedReasons.value }
        val explanation = form.otherReason.firstText.takeIf { reasons.any { it.requiresDetails } && it.isNotBlank() }
        viewModelScope.launch {
            request.value = LoadingState.Loading
            userApi.deactivateAccount(
                isDelete = type == DeactivationType.Permanent,
                reasonNames = reasons.map { it.id },
                otherReasonExplanation = explanation,
                password = form.password.firstText.takeIf { state.hasPassword },
            ).onSuccess { result ->
                when (result) {
                    is LoadingState.Loaded -> request.value = LoadingState.Loaded(result.value)
                    is LoadingState.Failed -> {
                        if (result.error.fieldName == "password") form.password.secondText = result.error.message
                        request.value = LoadingState.Failed(result.error.message)
                    }
                    else -> Unit
                }
            }.onFailure { request.value = LoadingState.Failed(it.message) }
        }
    }

    /** The confirmation's button: the same request as continue. */
    fun onDeactivateClick() = onContinueClick()

    fun onDismissError() {
        onRetry()
    }
}
