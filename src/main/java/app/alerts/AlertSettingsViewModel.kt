package app.alerts

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.queries.SetSoundsEnabledMutation
import app.graphql.queries.SoundSettingsQuery
import app.settings.state.SettingsError
import app.store.UserStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loading.LoadingState
import org.jalmeza.android.network.NetworkClient

/** What the settings screen shows: the sound-effects switch, the staff row, and the footer line. */
data class AlertState(
    val soundEnabled: Boolean?,
    val toolsEnabled: Boolean,
    val footerText: String?,
)

/**
 * The settings screen's data: the stored user's sound-effects setting and staff flag, and the
 * app's version. The sound-effects setting is read from the server when the screen opens; a change
 * is stored in the user store and sent to the server.
 */
@HiltViewModel
class AlertSettingsViewModel @Inject constructor(
    application: Application,
    private val userStore: DataStore<UserStore>,
    private val networkClient: NetworkClient,
) : ViewModel() {

    private val version: String? =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName

    /** The last read of the server's sound-effects setting: running, done, or failed. */
    private val read = MutableStateFlow<LoadingState<Unit, Unit>>(LoadingState.Loading)

    /**
     * The page's state; the sound-effects switch has no value (it shows its placeholder) until the
     * server's setting has been read into the store.
     */
    val state: StateFlow<LoadingState<AlertState, SettingsError>> =
        combine<UserStore, LoadingState<Unit, Unit>, LoadingState<AlertState, SettingsError>>(userStore.data, read) { store, read ->
            if (read is LoadingState.Failed) {
                LoadingState.Failed(SettingsError.NO_NETWORK)
            } else {
                val sounds = store.user.enableSoundEffects.takeIf { read is LoadingState.Loaded }
                LoadingState.Loaded(AlertState(sounds, store.user.isStaff, version))
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState.Loading)

    init {
        refresh()
    }

    /**
     * Reads the sound-effects setting the server keeps for the user into the user store; a failed
     * read (or no session) shows the page's retry.
     */
    fun refresh() {
        read.value = LoadingState.Loading
        val session = flow<LoadingState<SoundSettingsQuery.Session, Unit>> {
            emit(LoadingState.Loading)
            val answer = networkClient.query(SoundSettingsQuery()).getOrNull()?.session
            emit(if (answer != null) LoadingState.Loaded(answer) else LoadingState.Failed(Unit))
        }
        viewModelScope.launch {
            ResultMappingFlow(session).collect { loaded ->
                when (loaded) {
                    is LoadingState.Loaded -> {
                        userStore.updateData { it.copy(user = it.user.copy(enableSoundEffects = loaded.value)) }
                        read.value = LoadingState.Loaded(Unit)
                    }
                    is LoadingState.Failed -> read.value = LoadingState.Failed(Unit)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Stores the sound-effects setting and sends it to the server; if the server does not take it,
     * the stored setting goes back to its earlier value.
     */
    fun setSoundsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val previous = userStore.data.first().user.enableSoundEffects
            userStore.updateData { it.copy(user = it.user.copy(enableSoundEffects = enabled)) }
            if (networkClient.mutate(SetSoundsEnabledMutation(enabled)) { it.sessionMutation.updateSoundEffectsSetting.onUpdateSoundEffectsSettingPayload != null }.getOrNull() != true) {
                userStore.updateData { it.copy(user = it.user.copy(enableSoundEffects = previous)) }
            }
        }
    }
}
