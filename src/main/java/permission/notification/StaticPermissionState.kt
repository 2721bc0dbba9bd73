/*
 * Permission with a fixed status; requesting it does nothing and never changes that status.
 */
package permission.notification

class StaticPermissionState(override val status: PermissionStatus) : PermissionState {
    override fun requestPermission() = Unit
}
