/*
 * Writes a fixed notifications permission type, plus the state as enabled or disabled, into an
 * analytics property map.
 */
package analytics.extensions

class NotificationPermissionAction(
  private val isEnabled: Boolean,
) : (MutableMap<String, Any?>) -> Unit {
  override fun invoke(map: MutableMap<String, Any?>) {
    map["permission_type"] = "notifications"
    map["permission_state"] = if (isEnabled) "enabled" else "disabled"
  }
}
