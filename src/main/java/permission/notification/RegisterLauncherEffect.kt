/*
 * Attaches the launcher to the permission state once on entering composition and clears it on
 * disposal, so requestPermission works only in between.
 */
package permission.notification

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
internal fun RegisterLauncherEffect(
    state: RuntimePermissionState,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) = DisposableEffect(Unit) {
    state.launcher = launcher

    UnregisterLauncherEffect(state)
}
