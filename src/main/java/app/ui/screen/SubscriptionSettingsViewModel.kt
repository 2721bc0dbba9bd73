package app.ui.screen

import account.User
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.subscription2.SubscriptionManager
import common.combineOf
import app.settings.state.ErrorKind
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import model.SubscriptionInfo
import state.LoadingState
import app.store.UserStore

class SubscriptionSettingsViewModel(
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
