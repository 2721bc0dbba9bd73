package app.battery.ui

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.store.UserStore
import app.ui.extensions.viewModelStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class StreakViewModel(userStore: DataStore<UserStore>) : ViewModel() {
    /**
     * Emits the stored stats; reading the store and mapping run on the IO dispatcher, since flowOn
     * moves the work above it.
     */
    val streakState = viewModelStateFlow(
        userStore.data
            .map { it.stats }
            .flowOn(Dispatchers.IO)
    )
}
