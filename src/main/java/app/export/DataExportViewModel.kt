package app.export

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.queries.NetworkStateMonitor
import app.learn.model.PersonalDataExportState
import app.network.api.UserApi
import app.settings.state.SettingsError
import app.store.UserStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loading.LoadingState

/**
 * The data export screen's state (written from ExportScreenComposable's calls): the server's
 * personal data export and the user's address; [exportData] asks the server for a new export,
 * [refreshExportInfo] reads the export again.
 */
@HiltViewModel
class DataExportViewModel @Inject constructor(
    private val userApi: UserApi,
    userStore: DataStore<UserStore>,
    connectivityObserver: NetworkStateMonitor,
) : ViewModel() {

    private val status = MutableStateFlow<LoadingState<DataExportState.Status?, SettingsError>>(LoadingState.Loading)

    val exportState: StateFlow<LoadingState<DataExportState, SettingsError>> =
        combine(status, userStore.data, connectivityObserver.state.map(ExportInfoContinuation())) { status, store, isConnected ->
            // Without a connection the page reports a network failure, as the other account settings do.
            if (!isConnected) LoadingState.Failed(SettingsError.NO_NETWORK)
            else when (status) {
                is LoadingState.Loaded -> LoadingState.Loaded(DataExportState(status.value, store.user.email))
                is LoadingState.Failed -> LoadingState.Failed(status.error)
                else -> LoadingState.Loading
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState.Loading)

    init {
        refreshExportInfo()
    }

    fun refreshExportInfo() {
        viewModelScope.launch {
            userApi.fetchPersonalDataExport()
                .onSuccess { status.value = LoadingState.Loaded(it?.personalDataExport?.toStatus()) }
                .onFailure { status.value = LoadingState.Failed(SettingsError.NO_NETWORK) }
        }
    }

    /** Starts an export on the server; the screen then shows the export the server answers. */
    fun exportData() {
        viewModelScope.launch {
            if (userApi.startPersonalDataExport().getOrDefault(false)) refreshExportInfo()
            else status.value = LoadingState.Failed(SettingsError.NO_NETWORK)
        }
    }
}

/** An expired (or unknown) export counts as none. */
private fun app.api.adapters.PersonalDataExport.toStatus(): DataExportState.Status? = when (state) {
    PersonalDataExportState.EXPORTING -> DataExportState.Status(ExportPhase.Compiling, startDate.local(), null, null)
    PersonalDataExportState.READY -> DataExportState.Status(ExportPhase.Ready, startDate.local(), finishDate?.local(), downloadUrl)
    else -> null
}

/** The server's time (UTC) at the device's zone, the instant kept, as SubscriptionMapper shifts the dates it shows. */
private fun java.time.OffsetDateTime.local() = atZoneSameInstant(java.time.ZoneId.systemDefault()).toOffsetDateTime()
