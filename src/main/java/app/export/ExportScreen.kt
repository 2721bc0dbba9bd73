package app.export

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.ui.extensions.CompositionLocals
import app.ui.extensions.openInBrowser
import loading.LoadingState

/**
 * The export screen's body, as app.calsarix.ExportScreenComposable (its decompiled lambda) wires
 * it: back and close pop the screen, the ready export's button opens its download, the other button
 * asks for an export, help and contact read the export again; the screen reports itself loaded.
 */
@Composable
fun ExportScreenComposable(viewModel: DataExportViewModel, navController: NavController) {
    val state by viewModel.exportState.collectAsState()
    val context = LocalContext.current
    val current = rememberUpdatedState(state)
    val openFile = remember(context) {
        {
            val url = ((current.value as? LoadingState.Loaded)?.value)?.status?.downloadUrl
            if (url != null) {
                openInBrowser(context, Uri.parse(url))
            }
        }
    }
    BackHandler { navController.popBackStack() }
    ErrorScaffold(
        state,
        { navController.popBackStack() },
        openFile,
        viewModel::exportData,
        viewModel::refreshExportInfo,
        viewModel::refreshExportInfo,
    )
    CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
}

/** The banner's click: [onRetry] while [showRetrySnackbar] holds, else [onBack]. */
class RetryAction(
    private val onRetry: () -> Unit,
    private val onBack: () -> Unit,
    private val showRetrySnackbar: androidx.compose.runtime.State<Boolean>,
) : () -> Unit {
    override fun invoke() = if (showRetrySnackbar.value) onRetry() else onBack()
}
