/*
 * Wraps the settings list in an alert banner scaffold that fills the available size. The banner
 * state comes from the given error state and a dismiss handler that runs onRetry. The body is an
 * AlertBannerContent built over the load state and both toggle callbacks.
 */
package app.notifications

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.errors.AlertBannerScaffold
import app.ui.errors.ErrorState
import app.ui.errors.rememberAlertBannerState

internal class LoadErrorsPage(
    private val viewModelState: MutableState<ErrorState?>,
    private val onRetry: () -> Unit,
    private val loadState: LoadingState<*>,
    private val onToggle: (NotificationSettingsViewModel.GroupItem, Boolean) -> Unit,
    private val onSecondaryToggle: (NotificationSettingsViewModel.GroupItem, Boolean) -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        val viewModelState0 = viewModelState
        val onRetry0 = onRetry
        val loadState0 = loadState
        // Keyed on onRetry, so the DismissAction is rebuilt only when that callback changes and is
        // otherwise kept across recompositions.
        val onDismiss = remember(onRetry0) { DismissAction(onRetry0) }
        AlertBannerScaffold(
            rememberAlertBannerState(viewModelState0, onDismiss),
            Modifier.fillMaxSize(),
            AlertBannerContent(loadState0, onToggle, onSecondaryToggle)
        )
    }
}
