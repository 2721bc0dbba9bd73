/*
 * Exposes stored user statistics to the UI. The stats field of each DataStore snapshot is mapped
 * on the IO dispatcher and handed to viewModelStateFlow, whose result becomes streakState.
 */
package app.battery.ui

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.store.UserStore
import app.ui.extensions.viewModelStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@HiltViewModel
class StreakViewModel @Inject constructor(userStore: DataStore<UserStore>) : ViewModel() {
    val streakState = viewModelStateFlow(
        userStore.data
            .map { it.stats }
            .flowOn(Dispatchers.IO)
    )
}
