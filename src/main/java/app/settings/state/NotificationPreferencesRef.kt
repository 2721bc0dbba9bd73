/*
 * Wraps a fetch of the user's notification preferences in a LoadingState flow on each call.
 */
package app.settings.state

import app.api.adapters.NotificationPreferences
import loading.LoadingState

class NotificationPreferencesRef(private val receiver: AccountManager) : () -> LoadingUiData<NotificationPreferences?> {

    override fun invoke(): LoadingUiData<NotificationPreferences?> = LoadingState.flowOf {
        receiver.userApi
            .fetchNotificationPreferences()
            .getOrNull()
            ?.let { it as NotificationPreferences }
            ?.notificationPreferences
    }
}
