/*
 * Adapts a loading state for the error-aware settings page. Only a Loaded state yields its value,
 * so loading and failed states reach ExportContent as null.
 */
package app.export

import androidx.compose.runtime.Composable
import loading.LoadingState
import app.settings.state.SettingsError as ErrorKind
import app.settings.layout.SettingsPageScope

class ErrorScaffoldContent(
    private val state: LoadingState<DataExportState, out ErrorKind>,
    private val onRetry: () -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(
        pageScope: SettingsPageScope,
    ) {
        ExportContent(
            state = (state as? LoadingState.Loaded)?.value,
            onRetry = onRetry,
            onBack = onBack,
        )
    }
}
