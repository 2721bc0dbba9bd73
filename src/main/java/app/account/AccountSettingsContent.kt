package app.account

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.navigation.Navigator
import app.navigation.destinations.AgeSettingsScreenDestination
import app.navigation.destinations.DeleteAccountScreenDestination
import app.navigation.destinations.EmailSettingsScreenDestination
import app.navigation.destinations.NameSettingsScreenDestination
import app.ui.extensions.LocalScreenLoadTracer

/**
 * The account settings screen's body, as its decompiled lambda (the Java AccountScreenContent)
 * wires it: the summary in the page, back navigating up, the name row opening the name settings,
 * the age row the age settings, the email row the email settings, the delete row the deactivate/delete screen, retry reading the
 * summary again. The rows whose screens are not in the build yet (the three calls the tree
 * lacks: DeferredNavigateCall, DeferredStateCall, DeferredCloseCall) do nothing.
 */
@Composable
fun AccountScreenContent(viewModel: AccountSettingsViewModel, navigator: Navigator) {
    val summary by viewModel.summary.collectAsState()
    val onBack = remember(navigator) { NavigateBackAction(navigator) }
    BackHandler(onBack = remember(navigator) { NavigateUpAction(navigator) })
    val none = remember { {} }
    AccountSettingsPage(
        summary,
        onBack,
        remember(navigator) { { navigator.navigate(NameSettingsScreenDestination, null) } },
        remember(navigator) { { navigator.navigate(AgeSettingsScreenDestination, null) } },
        remember(navigator) { { navigator.navigate(EmailSettingsScreenDestination, null) } },
        none,
        none,
        remember(navigator) { { navigator.navigate(DeleteAccountScreenDestination, null) } },
        none,
        viewModel::refreshAccountSummary,
        viewModel::refreshAccountSummary,
    )
    LocalScreenLoadTracer.current.onLoaded()
}
