/*
 * Retries group loading by firing the groups loader's retry trigger.
 */
package app.notifications

internal class ClearCallback(
    private val receiver: NotificationSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.groupsLoader.retry.trigger()
    }
}
