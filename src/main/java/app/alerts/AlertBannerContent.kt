package app.alerts

import F.k_2
import androidx.compose.runtime.Composable
import app.settings.state.SettingsError
import app.startup.LoadingState
import app.ui.settings.SettingsViewModel

@Composable
internal fun app.alerts.AlertBannerContent(
    alertState: LoadingState<SettingsViewModel.Data, SettingsError>,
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
    // Anything other than Loaded, including Loading and Failed, gives a null alert to the
    // scaffold.
    val alert = (alertState as? LoadingState.Loaded)?.value
    AlertScaffold(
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
