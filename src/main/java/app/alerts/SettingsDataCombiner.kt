/*
 * Builds the settings view-model data from the user, the load state and the sound flags.
 */
package app.alerts

import app.loading.flatMapLoaded
import app.settings.state.SettingsError
import app.startup.LoadingState
import app.startup.User
import app.ui.settings.SettingsViewModel
import app.ui.settings.SubscriptionManagementViewModel

class SettingsDataCombiner(
    private val viewModel: SettingsViewModel
) {

    /**
     * For example, soundsEnabled = false returns Failed(NO_NETWORK) even if loadState is Loaded.
     */
    suspend operator fun invoke(
        settingsInfo: User,
        loadState: LoadingState<Boolean, Unit>,
        sounds: List<Boolean>,
        soundsEnabled: Boolean,
    ): LoadingState<SettingsViewModel.Data, SettingsError> {
        // Without this flag set the settings are reported as unreachable
        return if (!soundsEnabled) {
            LoadingState.Failed(SettingsError.NO_NETWORK)
        } else {
            // The load state is mapped through flatMapLoaded with a
            // SubscriptionManagementViewModel built from the user, the sound list and the view
            // model.
            loadState.flatMapLoaded(
                SubscriptionManagementViewModel(
                    settingsInfo,
                    sounds,
                    viewModel,
                )
            )
        }
    }
}
