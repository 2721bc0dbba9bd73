/*
 * Builds the data export screen. ExportRoute supplies a view model and screen tracking, and
 * ErrorScaffold wraps load and error handling around ExportContent. ExportContent overlays a
 * status banner on a scrolling ExportSummary. A null DataExportState means nothing has loaded yet
 * and turns the summary into a height-capped skeleton. The export phase drives both the banner,
 * which switches to retry text once the export is Ready, and the two animated text blocks.
 */
package app.export

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import loading.LoadingState
import app.settings.state.SettingsError as ErrorKind
import app.ui.extensions.ThemeDefaults
import app.ui.sizing.limitWidth
import app.ui.extensions.CompositionLocals
import app.ui.extensions.SkeletonLoader
import app.navigation.destinations.DataExportScreenDestination
import settings.AlertBanner
import settings.SettingsPageWithLoadErrors
import androidx.navigation.NavController
import app.R as Res

/**
 * Upper width in dp for the summary text column, passed to limitWidth.
 */
val maxWidthDp: Float = 440f

@Composable
fun ExportContent(
    state: DataExportState?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // True for a loaded state whose phase is Ready or still null. While Compiling, and before any
    // state loads, the banner is hidden and disabled.
    val showExportStatus by rememberUpdatedState(
        state != null && state.status?.phase != ExportPhase.Compiling
    )
    // Kept as a State holder rather than delegated, so RetryAction receives the holder itself and
    // the banner text below reads the same value. It is true only in the Ready phase.
    val showRetrySnackbar = rememberUpdatedState(
        state != null && state.status?.phase == ExportPhase.Ready
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        ExportSummary(
            state = state,
            modifier = Modifier.fillMaxSize().verticalScroll(
                scrollState,
            ).padding(horizontal = 24.dp, vertical = 8.dp).padding(
                bottom = 96.dp,
            ),
        )
        AlertBanner(
            scrollState = scrollState,
            visible = showExportStatus,
            showInfoIcon = false,
            enabled = showExportStatus,
            onClick = RetryAction(
                onRetry = onRetry,
                onBack = onBack,
                showRetrySnackbar = showRetrySnackbar,
            ),
            modifier = Modifier.align(Alignment.BottomCenter),
            text = if (showRetrySnackbar.value) {
                stringResource(Res.string.retry_export)
            } else {
                stringResource(Res.string.exporting_data)
            },
            surfaceDefaults = ThemeDefaults.createSurfaceDefaults(),
        )
    }
}

@Composable
fun ExportSummary(
    state: DataExportState?,
    modifier: Modifier,
) {
    // Created once for this composition, using medium date style with short time style.
    val timeFormatter = remember {
        java.time.format.DateTimeFormatter.ofLocalizedDateTime(
            java.time.format.FormatStyle.MEDIUM,
            java.time.format.FormatStyle.SHORT,
        )
    }
    // Reformatted only when the request timestamp changes. A missing state, status or timestamp
    // yields null.
    val formattedRequestedDate = remember(timeFormatter, state?.status?.requestedAt) {
        state?.status?.requestedAt?.format(timeFormatter)
    }
    val formattedReceivedDate = remember(timeFormatter, state?.status?.readyAt) {
        state?.status?.readyAt?.format(timeFormatter)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = SkeletonLoader.skeletonLoader(
                modifier = Modifier.limitWidth(maxWidthDp.dp),
                visible = state == null,
            ).let { if (state == null) it.heightIn(max = 128.dp) else it },
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AnimatedContent(
                targetState = state?.status?.phase,
                label = "Primary Text",
                content = { PrimaryTextContent(formattedRequestedDate)(this, it) },
            )
            AnimatedContent(
                targetState = state,
                label = "Explanation Text",
                content = { ExplanationTextContent(formattedReceivedDate)(this, it) },
            )
        }
    }
}

@Composable
fun ErrorScaffold(
    state: LoadingState<DataExportState, out ErrorKind>,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    onContact: () -> Unit,
) {
    // The page component gets the full loading state for its own load and error handling. The
    // content lambda hands the same state to ErrorScaffoldContent, which extracts the loaded
    // value.
    SettingsPageWithLoadErrors(
        title = stringResource(Res.string.exporting_data),
        loadingState = state,
        onDismiss = onDismiss,
        onHelp = onHelp,
        onContact = onContact,
        content = { ErrorScaffoldContent(
            state = state,
            onRetry = onRetry,
            onBack = onBack,
        )(this) },
    )
}

@Composable
fun ExportRoute(
    navController: NavController,
    viewModel: DataExportViewModel? = null,
) {
    CompositionLocals.provideScreenTracking(
        screen = DataExportScreenDestination,
    ) {
        ExportScreenComposable(
            viewModel = viewModel ?: hiltViewModel(),
            navController = navController,
        )
    }
}
