/*
 * Lays out the settings page. loadState drives an error banner, and soundsState drives the content
 * beneath it. The error alert and the banner state are remembered across recompositions.
 */
package app.alerts

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.settings.state.SettingsError
import loading.LoadingState
import app.ui.errors.AlertBannerScaffold
import app.ui.errors.rememberAlertBannerState
import app.ui.errors.rememberErrorAlert

@Composable
internal fun SettingsPageContent(
    loadState: LoadingState<AlertState, SettingsError>,
    onRetryLoad:() -> Unit,
    soundsState: LoadingState<AlertState, SettingsError>,
    onSoundsToggle:() -> Unit,
    onBackPress:() -> Unit,
    onNotificationsToggle:() -> Unit,
    onLanguageSelect:() -> Unit,
    onRegionSelect:(Boolean) -> Unit,
    onAboutClick:() -> Unit,
    onLogoutClick:() -> Unit,
    onDeleteClick:() -> Unit,
    onHelpClick:() -> Unit,
    onFeedbackClick:() -> Unit,
) {
    val errorAlert = rememberErrorAlert(loadState)
    // Keyed on onRetryLoad, so a new retry lambda rebuilds the action. Action 0 casts the clicked
    // value to BannerAlert, then calls onRetryLoad.
    val onAlertClick = remember(onRetryLoad) { RetryOrSetStateAction(onRetryLoad, 0) }
    AlertBannerScaffold(
        rememberAlertBannerState(errorAlert, onAlertClick),
        Modifier.fillMaxSize(),
    ) {
        // Arguments are positional. onSoundsToggle fills onRetry, onBackPress fills onDismiss, and
        // so on down to onFeedbackClick filling onCancel. Reordering either parameter list
        // silently rebinds the callbacks.
        AlertBannerContent(
            soundsState,
            onSoundsToggle,
            onBackPress,
            onNotificationsToggle,
            onLanguageSelect,
            onRegionSelect,
            onAboutClick,
            onLogoutClick,
            onDeleteClick,
            onHelpClick,
            onFeedbackClick,
        )
    }
}
