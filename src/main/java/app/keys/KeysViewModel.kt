/*
 * Turns the stored user data into a StateFlow of keys. Each DataStore emission is mapped to
 * contentAccess's keys on Dispatchers.Default, giving null when contentAccess is absent, and
 * stateInScope holds the latest result.
 */
package app.keys

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.store.UserStore
import app.ui.extensions.stateInScope
import content.access.ContentAccess.Keys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class KeysViewModel(userStore: DataStore<UserStore>) : ViewModel() {
    val keysState: StateFlow<Keys?> = stateInScope(
        userStore.data
            .map { it.contentAccess?.keys }
            .flowOn(Dispatchers.Default)
    )
}
