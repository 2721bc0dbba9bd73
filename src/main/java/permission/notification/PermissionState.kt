package permission.notification

/**
 * Defines the contract of a permission.
 */
interface PermissionState {

    /**
     * Requests the permission from the system.
     */
    fun requestPermission()

    /**
     * The current [PermissionStatus] of the permission.
     */
    val status: PermissionStatus
}
