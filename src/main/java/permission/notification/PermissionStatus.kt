package permission.notification

/**
 * Defines the status of a [PermissionState].
 */
sealed interface PermissionStatus {
    /**
     * [PermissionState.status] of a granted permission.
     */
    object Granted : PermissionStatus

    /**
     * [PermissionState.status] of a denied permission.
     *
     * @property shouldShowRationale Represents whether the UI should show a rationale to the user before launching a
     * permission request.
     */
    data class Denied(
        val shouldShowRationale: Boolean
    ): PermissionStatus
}
