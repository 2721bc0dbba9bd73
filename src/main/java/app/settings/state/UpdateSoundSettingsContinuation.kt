/*
 * Turns sound effects on or off through the user API; a failed update returns null.
 */
package app.settings.state

class UpdateSoundSettingsContinuation(
    private val manager: AccountManager,
    private val soundEnabled: Boolean
) {
    suspend operator fun invoke(): Any? {
        val result = manager.userApi.setSoundEffectsEnabled(soundEnabled)
        return result.getOrNull()
    }
}
