/*
 * Sets one notification preference via the user API; failure returns null.
 */
package app.settings.state

import app.learn.model.NotificationType

class UpdateNotificationPreferenceContinuation(
    private val manager: AccountManager,
    private val preferenceKey: String?,
    private val preference: NotificationType?,
    private val enabled: Boolean
) {
    suspend operator fun invoke(): Any? {
        // A null key or preference throws NullPointerException before any request is made.
        val result = manager.userApi.setNotificationPreference(preferenceKey!!, preference!!, enabled)
        return result.getOrNull()
    }
}
