/*
 * Wraps a fetch of the sound effects setting in a LoadingState flow; a failed fetch yields null.
 */
package app.settings.state

import loading.LoadingState

class SoundSettingsRef(private val receiver: AccountManager) : () -> LoadingUiData<MutableList<Base>?> {

    override fun invoke(): LoadingUiData<MutableList<Base>?> = LoadingState.flowOf {
        receiver.userApi.fetchSoundEffectsEnabled().getOrNull()
    }
}
