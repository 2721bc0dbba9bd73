/*
 * Turns a group toggle into a queued push-notification change. The change carries the group's slug
 * and the new enabled flag. The listener only enqueues and does not wait for any result.
 */
package app.notifications

import app.learn.model.NotificationType

internal class PushToggleListener(
    private val receiver: NotificationSettingsViewModel
) : (NotificationSettingsViewModel.GroupItem, Boolean) -> Unit {
    override fun invoke(p1: NotificationSettingsViewModel.GroupItem, p2: Boolean) {
        receiver.changeQueue.enqueue(
            NotificationSettingsViewModel.Change(
                groupSlug = p1.slug,
                type = NotificationType.PUSH_NOTIF,
                enabled = p2,
            )
        )
    }
}
