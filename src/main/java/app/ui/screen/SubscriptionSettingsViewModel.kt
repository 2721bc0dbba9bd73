package app.ui.screen

import app.startup.User
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.subscription2.SubscriptionManager
import app.ui.extensions.stateInViewModel
import app.settings.state.SettingsError as ErrorKind
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import billing.SubscriptionInfo
import loading.LoadingState
import app.store.UserStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SubscriptionSettingsViewModel @Inject constructor(
    val subscriptionManager: SubscriptionManager,
    userStore: DataStore<UserStore>
) : ViewModel() {
    /**
     * Holds null until the user store first emits, and again whenever the stored user is null.
     */
    val user: StateFlow<User?> = stateInViewModel(
        userStore.data.map { it.user },
        null
    )

    private val reloads = MutableStateFlow(0)

    /**
     * Starts as LoadingState.Loading so the screen shows its loading page until subscriptionFlow
     * delivers a first value; each refreshUserSubscription runs the request again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val billingState: StateFlow<LoadingState<SubscriptionInfo, ErrorKind>> = stateInViewModel(
        reloads.flatMapLatest { subscriptionManager.subscriptionFlow() },
        LoadingState.Loading
    )

    /** The retry of a failed load (MainScreenContent hands it to the page as its retry). */
    fun refreshUserSubscription() {
        reloads.value++
    }
}
