/*
 * Registers an observer on the current lifecycle that refreshes the permission status on the given
 * event, resume by default.
 */
package permission.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun NotificationPermissionEffect(
    permissionState: RuntimePermissionState,
    event: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
) {
    // Remembered per permissionState only, so a changed event argument keeps the earlier observer
    // until the state object changes.
    val observer: LifecycleEventObserver = remember(permissionState) {
        PermissionResumeObserver(
            event = event,
            state = permissionState
        )
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer)

        ObserverDisposable(lifecycle, observer)
    }
}
