package app.settings

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.alerts.AlertScaffold
import app.alerts.AlertSettingsViewModel
import app.alerts.RefreshAction
import app.alerts.SettingsRoute
import app.navigation.Navigator
import app.navigation.destinations.AccountSettingsScreenDestination
import app.navigation.destinations.LegalSettingsDestination
import app.navigation.destinations.NotificationSettingsScreenDestination
import app.navigation.destinations.ProblemReportSettingsScreenDestination
import app.navigation.destinations.StaffSettingScreenDestination
import app.navigation.destinations.SubscriptionSettingsDestination
import app.ui.extensions.openInBrowser

/** The settings screen, with [viewModel] or (when null) the one Hilt gives the destination. */
@Composable
fun AlertSettingsRoute(navigator: Navigator, viewModel: AlertSettingsViewModel?) {
    SettingsRoute(navigator, viewModel ?: hiltViewModel())
}

/**
 * The settings screen's body: the view model's state in the settings page, the sound-effects
 * switch stored through the view model, the legal row opening the legal settings, the account row
 * (the person icon's) the account settings, the notifications row (the bell's) the notification
 * settings, the feedback row the problem-report settings, the staff row (the hammer's, shown to
 * staff only) the staff settings, the premium row the subscription settings (as the tree's
 * ActionRunner navigates), the help row (the life preserver's) the help site in the browser (as the
 * tree's HelpLinkAction kind 1 opens it).
 */
@Composable
fun SettingsScreenContent(navigator: Navigator, viewModel: AlertSettingsViewModel) {
    val state by viewModel.state.collectAsState()
    val none = remember { {} }
    val context = LocalContext.current
    AlertScaffold(
        soundsState = state,
        loadState = state,
        onPageRetry = viewModel::refresh,
        onRetryLoad = viewModel::refresh,
        onSoundsClick = { navigator.navigate(StaffSettingScreenDestination, null) },
        onNotificationsClick = { navigator.navigate(AccountSettingsScreenDestination, null) },
        onLanguageClick = { navigator.navigate(SubscriptionSettingsDestination, null) },
        onRegionClick = { navigator.navigate(NotificationSettingsScreenDestination, null) },
        onSoundsToggle = viewModel::setSoundsEnabled,
        onAboutClick = { openInBrowser(context, Uri.parse("https://help.learning.example/")) },
        onLogoutClick = { navigator.navigate(LegalSettingsDestination, null) },
        onDeleteClick = none,
        onHelpClick = none,
        onPageBack = remember(navigator) { RefreshAction(navigator) },
        onFeedbackClick = { navigator.navigate(ProblemReportSettingsScreenDestination, null) },
    )
}
