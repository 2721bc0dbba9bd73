package app.settings.problemreport

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.syvinor.shake.Shake
import loading.LoadingState
import settings.SettingsPageWithLoading
import settings.SettingsText

/**
 * The problem-report settings screen (written from its destination's call): a settings page whose
 * one row opens the bug-report library's report screen (Shake.show); back goes up.
 */
@Composable
fun ProblemReportSettingsScreen(hiltNavController: NavController) {
    SettingsPageWithLoading(
        title = "Problem report",
        loadingState = LoadingState.Loaded<Unit, Nothing>(Unit),
        showBackButton = true,
        onRetry = {},
        onBackClick = { hiltNavController.navigateUp() },
    ) {
        SettingsText(text = "Report a problem", onClick = { Shake.show() })
    }
}
