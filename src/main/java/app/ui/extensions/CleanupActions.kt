package app.ui.extensions

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import analytics.extensions.PushNoteTracker
import permission.notification.NotificationPermissionEffect
import permission.notification.PermissionState
import permission.notification.PermissionStatus
import permission.notification.RegisterLauncherEffect
import permission.notification.RuntimePermissionState

/**
 * Written from its callers (the in-app message sheet, the end state's push page): the notification
 * permission as a screen asks for it. The answer is tracked for [eventContext]
 * (push_note_handler_allowed / _denied) and then handed to [onContinueWithResult].
 * Below Android 13 there is no runtime permission: asking answers "allowed" at once.
 */
@Composable
fun rememberCleanupAction(
    eventContext: PushNoteTracker.EventContext,
    onContinueWithResult: (Boolean) -> Unit,
): PermissionState {
    val onResult = rememberUpdatedState { granted: Boolean ->
        PushNoteTracker.trackPushNoteHandling(eventContext, granted)
        onContinueWithResult(granted)
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        return remember {
            object : PermissionState {
                override val status = PermissionStatus.Granted
                override fun requestPermission() = onResult.value(true)
            }
        }
    }
    val context = LocalContext.current
    val state = remember(context) {
        var activity = context
        while (activity !is Activity && activity is ContextWrapper) activity = activity.baseContext
        RuntimePermissionState(context, activity as Activity)
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        state.statusState.value = state.checkStatus()
        onResult.value(granted)
    }
    RegisterLauncherEffect(state, launcher)
    NotificationPermissionEffect(state)
    return state
}
