package app.state

import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Reports whether the app may post notifications; on API 33+ this reflects the user's notification
 * setting.
 */
class OsPermissionGranted(
    private val manager: IcpBannerState,
) {
    // Below API 33 notifications need no runtime permission, so they count as granted.
    suspend operator fun invoke(
        timestamp: Long,
    ): Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) true
    else NotificationManagerCompat.from(
        manager.context
    ).areNotificationsEnabled()
}
