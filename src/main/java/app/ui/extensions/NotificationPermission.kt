package app.ui.extensions

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import analytics.extensions.PushNoteTracker
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

/** The notification permission's state, as the settings screens read and request it. */
@OptIn(ExperimentalPermissionsApi::class)
class NotificationPermission(val permissionState: PermissionState)

/**
 * The notification permission (written from its callers); null before Android 13, where posting
 * notifications needs no runtime permission. The user's answer to a request is tracked with
 * [source].
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberNotificationPermission(source: PushNoteTracker.EventContext): NotificationPermission? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return null
    val state = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { granted ->
        PushNoteTracker.trackPushNoteHandling(source, granted)
    }
    return remember(state) { NotificationPermission(state) }
}
