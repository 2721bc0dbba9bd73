package app.settings.state

import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.regulator.QueryRegulator
import app.store.UserStore
import app.util.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Query regulator for settings, enabled according to the user's sync setting.
 */
class SettingsQueryRegulator<T : Any, E : Any>(
    connectivityObserver: NetworkStateMonitor,
    userStore: DataStore<UserStore>,
    source: () -> Flow<LoadingState<T, E>>
) : QueryRegulator<T, E>(
    connectivityObserver = connectivityObserver,
    source = source,
    isEnabledFlow = userStore.data.map { it.user.syncEnabled }.distinctUntilChanged()
)
