package permission.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Refreshes the status of [state] on [event] while the permission is not granted.
 */
internal class PermissionResumeObserver(
    private val event: Lifecycle.Event,
    private val state: RuntimePermissionState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events are ignored, and once Granted the status is no longer rechecked, so only a
        // denied status is refreshed.
        if (event == this.event && state.status != PermissionStatus.Granted) {
            state.statusState.value = state.checkStatus()
        }
    }
}
