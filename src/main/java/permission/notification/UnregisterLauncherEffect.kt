/*
 * Clears the state's launcher on disposal, so later requestPermission calls throw.
 */
package permission.notification

import androidx.compose.runtime.DisposableEffectResult

class UnregisterLauncherEffect(
    private val state: RuntimePermissionState
) : DisposableEffectResult {
    override fun dispose() {
        state.launcher = null
    }
}
