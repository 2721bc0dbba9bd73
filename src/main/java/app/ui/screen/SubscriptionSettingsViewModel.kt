package app.ui.screen

import app.startup.User
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.subscription2.SubscriptionManager
import app.ui.extensions.stateInViewModel as combineOf
import app.settings.state.SettingsError as ErrorKind
import kotlinx.coroutines.flow.StateFlow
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
    val user: StateFlow<User?> = combineOf(
        userStore.data.map { it.user },
        null
    )

    /**
     * Starts as LoadingState.Loading so the screen shows its loading page until subscriptionFlow
     * delivers a first value.
     */
    val billingState: StateFlow<LoadingState<SubscriptionInfo, ErrorKind>> = combineOf(
        subscriptionManager.subscriptionFlow(),
        LoadingState.Loading
    )
}
