/*
 * Shows the alert settings screen from a loading state: the Loaded value goes to
 * AlertSettingsContent with every callback unchanged.
 */
package app.alerts

import androidx.compose.runtime.Composable
import app.settings.state.SettingsError
import loading.LoadingState

@Composable
internal fun AlertBannerContent(
    alertState: LoadingState<AlertState, SettingsError>,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onSettingsClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAction: (Boolean) -> Unit,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    onOpen: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
) {
    // Any state other than Loaded gives null here, so the settings content draws with no alert
    // while the state is idle, loading or failed.
    val alert = (alertState as? LoadingState.Loaded)?.value
    AlertSettingsContent(
        alert,
        onRetry,
        onDismiss,
        onSettingsClick,
        onHelpClick,
        onAction,
        onClose,
        onRefresh,
        onOpen,
        onSave,
        onCancel
    )
}
