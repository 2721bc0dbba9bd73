package app.server

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.api.ApiConfig

/**
 * The server picker's data (written from its callers): the servers offered (the default, the
 * current one and the recently saved ones) and the current one, both from the app store; picking
 * a server makes it the stored current one, which MainActivity points the network client at.
 */
@HiltViewModel
class ServerPickerViewModel @Inject constructor(val dataStore: DataStore<AppStore>) : ViewModel() {

    val servers: StateFlow<List<ApiConfig>> = dataStore.data
        .map { (listOf(ApiConfig.DEFAULT, it.currentApiConfig) + it.recentApiConfigs).distinct() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val selectedServer: StateFlow<ApiConfig?> = dataStore.data
        .map { it.currentApiConfig }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun selectServer(apiConfig: ApiConfig) {
        viewModelScope.launch {
            dataStore.updateData { it.copy(currentApiConfig = apiConfig) }
        }
    }
}
