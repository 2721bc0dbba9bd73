/*
 * Builds the notification settings screen from the account manager's preference groups, the
 * channels whose save is in flight, the channels saved since the last read, and connectivity. A
 * toggle marks its channel pending, asks the account manager to save it, records either the new
 * value or the failure, and then clears pending. Each of these changes re-runs the combine in
 * state. refresh drops the saved values and reloads from the server.
 */
package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.adapters.NotificationPreferences
import app.graphql.queries.NetworkStateMonitor
import app.learn.model.NotificationType
import app.settings.state.AccountManager
import app.settings.state.SettingsError
import app.ui.extensions.stateInViewModel
import app.utils.loading.mergeStates
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingState
import mapping.mapData

/**
 * The notification settings screen's state (written from NotificationSettingsScreen's calls and
 * NotificationGroupMapper): the server's preference groups, each preference with its push
 * ([NotificationPreference.status]) and email ([NotificationPreference.smsStatus]) channel; a
 * channel being saved shows [SaveStatus.Updating], a saved one its new value, a failed save sets
 * [saveFailed].
 */
@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    private val accountManager: AccountManager,
    connectivityObserver: NetworkStateMonitor,
) : ViewModel() {

    enum class SaveStatus { Enabled, Disabled, Updating }

    data class NotificationPreference(val name: String, val title: String, val status: SaveStatus, val smsStatus: SaveStatus)

    data class NotificationGroup(val title: String, val preferences: List<NotificationPreference>)

    /**
     * Keys one channel of one preference. The push switch and the email switch of the same
     * preference are separate keys, so they save and show independently.
     */
    private data class PreferenceEntry(val name: String, val type: NotificationType)

    /** Channels whose change is on its way to the server. */
    private val pending = MutableStateFlow(emptySet<PreferenceEntry>())

    /** Channels the server took since the preferences were last read. */
    private val saved = MutableStateFlow(emptyMap<PreferenceEntry, Boolean>())

    /**
     * One flag covers all channels: any failed save sets it, and only clearError resets it.
     */
    private val failed = MutableStateFlow(false)
    val saveFailed: StateFlow<Boolean> = failed

    /**
     * Any emission from any of the inputs rebuilds every group. Until the combine first emits, the
     * screen reads Loading.
     */
    val state: StateFlow<LoadingState<List<NotificationGroup>, SettingsError>> = stateInViewModel(
        combine(accountManager.notificationPreferencesState.runningReduce(::mergeStates), pending, saved, connectivityObserver.state.map { it.NotificationGroupsSuspend() }) { groups, pending, saved, isConnected ->
            // Without a connection the page reports a network failure (with its retry), as the other account settings do.
            if (!isConnected) LoadingState.Failed(SettingsError.NO_NETWORK)
            else groups.mapData { list -> list.map { it.toGroup(pending, saved) } }
        },
        LoadingState.Loading,
    )

    fun refresh() {
        // Clearing the local saved values first lets the reloaded server values show instead of
        // values saved earlier.
        saved.value = emptyMap()
        accountManager.refreshNotificationPreferences()
    }

    fun clearError() {
        failed.value = false
    }

    fun dismissError() = refresh()

    fun toggleNotification(preference: NotificationPreference, enabled: Boolean) =
        update(PreferenceEntry(preference.name, NotificationType.PUSH_NOTIF), enabled)

    fun toggleSmsNotification(preference: NotificationPreference, enabled: Boolean) =
        update(PreferenceEntry(preference.name, NotificationType.EMAIL), enabled)

    private fun update(entry: PreferenceEntry, enabled: Boolean) {
        // The entry goes into pending before the launch, so the switch shows Updating at once.
        // Because pending is a set, two quick toggles of one channel share one entry, and
        // whichever save finishes first clears it.
        pending.update { it + entry }
        viewModelScope.launch {
            if (accountManager.updateNotificationPreference(entry.name, entry.type, enabled)) {
                saved.update { it + (entry to enabled) }
            } else {
                // On failure, saved is left untouched, so once pending clears the switch falls
                // back to its earlier saved or server value.
                failed.value = true
            }
            pending.update { it - entry }
        }
    }

    private fun NotificationPreferences.NotificationPreference.toGroup(
        pending: Set<PreferenceEntry>,
        saved: Map<PreferenceEntry, Boolean>,
    ) = NotificationGroup(title, preferences.map { preference ->
        fun status(type: NotificationType, stored: Boolean): SaveStatus {
            val entry = PreferenceEntry(preference.name, type)
            // The order of these checks matters: pending beats everything, then a value saved here
            // beats the server's. With server pushEnabled false and saved true the switch shows
            // Enabled, and it shows Updating while a save is in flight.
            return when {
                entry in pending -> SaveStatus.Updating
                saved[entry] ?: stored -> SaveStatus.Enabled
                else -> SaveStatus.Disabled
            }
        }
        NotificationPreference(
            preference.name,
            preference.title,
            status(NotificationType.PUSH_NOTIF, preference.pushEnabled),
            status(NotificationType.EMAIL, preference.emailEnabled),
        )
    })
}
