/*
 * Resets the view model's failed group slug to null.
 */
package app.notifications

internal class ClearErrorCallback(
    private val receiver: NotificationSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.failedGroupSlug.value = null
    }
}
